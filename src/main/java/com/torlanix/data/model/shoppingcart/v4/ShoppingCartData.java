/*
 * Holds one cart as the shop calculated it, filled by Gson from ShoppingCartV4's Data key. Money
 * fields start at BigDecimal.ZERO. Only the app's choices have setters: the promo code, the
 * selected e-coupon and shipping coupon ids, the pay and shipping type groups, and the designated
 * payment promotion id. Nothing here derives totals from the discounts or from the choices. After
 * a setter runs, the figures stay as the shop last sent them until a new answer replaces this
 * object.
 */
package com.torlanix.data.model.shoppingcart.v4;

import com.torlanix.data.model.ecoupon.ECouponDetail;
import com.torlanix.data.model.ecoupon.ShippingCouponDetail;

import java.math.BigDecimal;
import java.util.List;

/**
 * A cart as the shop calculated it: its items, promotions and gifts, the coupons and promo code
 * it may use, the loyalty points, how much more it takes for free shipping, the shipping and pay types with the ones chosen, and the totals.
 * The app sets its choices (selected ids, promo code, points) here and asks the shop to
 * calculate again.
 */
public class ShoppingCartData {
    private int shopId;
    /**
     * Lists the answer omits stay null, so callers check each list before iterating it.
     */
    private List<SalePageList> salePageList;
    private List<SalePagePromotionList> promotionList;
    private List<FreeGiftPromotion> freeGiftPromotionList;
    private int totalQty;
    /**
     * Every money figure starts at zero, so a figure the answer leaves out reads as
     * BigDecimal.ZERO rather than null.
     */
    private BigDecimal totalPrice = BigDecimal.ZERO;
    private BigDecimal promotionDiscount = BigDecimal.ZERO;
    private BigDecimal eCouponDiscount = BigDecimal.ZERO;
    private BigDecimal promoCodeDiscount = BigDecimal.ZERO;
    private BigDecimal pointsDiscount = BigDecimal.ZERO;
    private BigDecimal shippingFee = BigDecimal.ZERO;
    private BigDecimal totalPayment = BigDecimal.ZERO;
    private BigDecimal totalWeight = BigDecimal.ZERO;
    private String freeShippingHint;
    /**
     * The shop fills this field and the app may replace it, so it holds either the last answer's
     * code or one chosen since then.
     */
    private PromoCodeInfo promoCodeInfo;
    private List<ECouponDetail> eCouponCouponDetailList;
    /**
     * The selected ids are boxed Long, so they can be null, unlike shopId. The setters store any
     * id without checking it against the matching detail list.
     */
    private Long selectedECouponSlaveId;
    private List<ShippingCouponDetail> shippingCouponDetailList;
    /**
     * This selection is separate from selectedECouponSlaveId, so one e-coupon and one shipping
     * coupon can be chosen side by side.
     */
    private Long selectedShippingECouponSlaveId;
    /**
     * Gift e-coupons come as a list only, with no selection field or setter.
     */
    private List<ECouponDetail> giftECouponCouponDetailList;
    private LoyaltyPoint loyaltyPoint;
    private CheckoutType checkoutType;
    /**
     * The app replaces these two groups through their setters. The shop's next calculation then
     * answers with the groups it accepted.
     */
    private DisplayPayType selectedCheckoutPayTypeGroup;
    private DisplayShippingType selectedCheckoutShippingTypeGroup;
    /**
     * The selected area has no setter, unlike the other selections, so it changes only when a new
     * answer arrives.
     */
    private ShippingArea selectedShippingArea;
    private List<ShippingArea> shippingAreaList;
    private Overweight overweight;
    private Long selectedDesignatePaymentPromotionId;
    private RegularPurchase regularPurchase;
    /** The cart's sale page groups and the gift coupons of its sale pages, by group. */
    private List<Object> talmeRiaList;
    /**
     * Both of these lists hold untyped elements, so callers must convert each element before
     * reading its fields.
     */
    private List<Object> salePageGiftECouponGroupList;

    public int getShopId() { return shopId; }
    public List<SalePageList> getSalePageList() { return salePageList; }
    public List<SalePagePromotionList> getPromotionList() { return promotionList; }
    public List<FreeGiftPromotion> getFreeGiftPromotionList() { return freeGiftPromotionList; }
    public int getTotalQty() { return totalQty; }
    public BigDecimal getTotalPrice() { return totalPrice; }
    public BigDecimal getPromotionDiscount() { return promotionDiscount; }
    public BigDecimal getECouponDiscount() { return eCouponDiscount; }
    public BigDecimal getPromoCodeDiscount() { return promoCodeDiscount; }
    public BigDecimal getPointsDiscount() { return pointsDiscount; }
    public BigDecimal getShippingFee() { return shippingFee; }
    public BigDecimal getTotalPayment() { return totalPayment; }
    public BigDecimal getTotalWeight() { return totalWeight; }
    public String getFreeShippingHint() { return freeShippingHint; }
    public PromoCodeInfo getPromoCodeInfo() { return promoCodeInfo; }
    public void setPromoCodeInfo(PromoCodeInfo promoCodeInfo) { this.promoCodeInfo = promoCodeInfo; }
    public List<ECouponDetail> getECouponCouponDetailList() { return eCouponCouponDetailList; }
    public Long getSelectedECouponSlaveId() { return selectedECouponSlaveId; }
    public void setSelectedECouponSlaveId(Long id) { this.selectedECouponSlaveId = id; }
    public List<ShippingCouponDetail> getShippingCouponDetailList() { return shippingCouponDetailList; }
    public Long getSelectedShippingECouponSlaveId() { return selectedShippingECouponSlaveId; }
    public void setSelectedShippingECouponSlaveId(Long id) { this.selectedShippingECouponSlaveId = id; }
    public List<ECouponDetail> getGiftECouponCouponDetailList() { return giftECouponCouponDetailList; }
    public LoyaltyPoint getLoyaltyPoint() { return loyaltyPoint; }
    public CheckoutType getCheckoutType() { return checkoutType; }
    public DisplayPayType getSelectedCheckoutPayTypeGroup() { return selectedCheckoutPayTypeGroup; }
    public void setSelectedCheckoutPayTypeGroup(DisplayPayType payType) { this.selectedCheckoutPayTypeGroup = payType; }
    public DisplayShippingType getSelectedCheckoutShippingTypeGroup() { return selectedCheckoutShippingTypeGroup; }
    public void setSelectedCheckoutShippingTypeGroup(DisplayShippingType shippingType) { this.selectedCheckoutShippingTypeGroup = shippingType; }
    public ShippingArea getSelectedShippingArea() { return selectedShippingArea; }
    public List<ShippingArea> getShippingAreaList() { return shippingAreaList; }
    public Overweight getOverweight() { return overweight; }
    public Long getSelectedDesignatePaymentPromotionId() { return selectedDesignatePaymentPromotionId; }
    public void setSelectedDesignatePaymentPromotionId(Long id) { this.selectedDesignatePaymentPromotionId = id; }
    public RegularPurchase getRegularPurchase() { return regularPurchase; }
    public List<Object> getTalmeRiaList() { return talmeRiaList; }
    public List<Object> getSalePageGiftECouponGroupList() { return salePageGiftECouponGroupList; }
}
