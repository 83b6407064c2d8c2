/*
 * Only selectedGiftIdList can be changed; the other fields are read-only once filled.
 * freeGiftList, giftCandidateList and selectedGiftIdList have no defaults, so each is null until
 * filled.
 */
package com.torlanix.data.model.shoppingcart.v4;

import java.util.List;

/**
 * A promotion that gives gifts, and the gifts the cart gets from it. Where the member chooses
 * (giftSelectCount above 0), the gifts to choose from and the ids chosen, which the app sets
 * before the shop calculates the cart again.
 */
public class FreeGiftPromotion {
    private long promotionId;
    private String title;
    private List<FreeGift> freeGiftList;
    private int giftSelectCount;
    private List<FreeGift> giftCandidateList;
    private List<Long> selectedGiftIdList;

    public long getPromotionId() { return promotionId; }
    public String getTitle() { return title; }
    public List<FreeGift> getFreeGiftList() { return freeGiftList; }
    public int getGiftSelectCount() { return giftSelectCount; }
    public List<FreeGift> getGiftCandidateList() { return giftCandidateList; }
    public List<Long> getSelectedGiftIdList() { return selectedGiftIdList; }
    /**
     * Keeps the caller's list itself, so changing that list afterwards changes the choice; its
     * size is not compared with giftSelectCount here.
     */
    public void setSelectedGiftIdList(List<Long> ids) { this.selectedGiftIdList = ids; }

    /** A gift: its title and how many, and, to choose from, its id and stock. */
    public static class FreeGift {
        private long giftId;
        private String title;
        private int qty;
        private int stockQty;

        public long getGiftId() { return giftId; }
        public String getTitle() { return title; }
        public int getQty() { return qty; }
        /**
         * Sold out when stock is zero or below: stockQty 0 or -1 gives true and 1 gives false, so
         * a gift whose stock was never filled reads as sold out.
         */
        public boolean isSoldOut() { return stockQty <= 0; }
    }
}
