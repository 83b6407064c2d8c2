package com.torlanix.data.model.shoppingcart.v4;

import java.util.List;

/** A promotion that gives gifts, and the gifts the cart gets from it. */
public class FreeGiftPromotion {
    private long promotionId;
    private String title;
    private List<FreeGift> freeGiftList;

    public long getPromotionId() { return promotionId; }
    public String getTitle() { return title; }
    public List<FreeGift> getFreeGiftList() { return freeGiftList; }

    /** A gift: its title and how many. */
    public static class FreeGift {
        private String title;
        private int qty;

        public String getTitle() { return title; }
        public int getQty() { return qty; }
    }
}
