/*
 * Maps integer promotion condition codes to named types and back. Each constant keeps its code in
 * mConditionType, and toInt returns it. from turns a code back into a constant through a switch
 * over private copies of the same codes, and gives Unknown for anything unmatched. Store or send
 * codes rather than ordinals, since the declaration order does not follow code order.
 */
package app.promotion2;

/**
 * Codes are powers of two, for example 4, 8 and 16.
 */
public enum PromotionConditionType {
    Unknown(0),
    /**
     * ReachQty is declared before TotalQty, so its ordinal is 1 while its code is 4, and
     * TotalPrice has ordinal 4 but code 1.
     */
    ReachQty(4),
    TotalQty(2),
    TotalQtyV2(16),
    TotalPrice(1),
    TotalPriceV2(8),
    CrmMemberTierTotalPrice(32),
    RewardReachPriceWithRatePoint(64),
    RewardReachPriceWithPoint(128);
    
    /**
     * These constants repeat each enum code as compile-time values so the switch in from can use
     * them as case labels. A code changed in one place and not the other makes from and toInt
     * disagree.
     */
    private static final int REACH_PRICE_REWARD_POINT = 128;
    private static final int REACH_PRICE_RATE_REWARD_POINT = 64;
    private static final int CRM_MEMBERTIER_TOTAL_PRICE = 32;
    private static final int TOTAL_PRICE_V2 = 8;
    private static final int TOTAL_QTY_V2 = 16;
    private static final int REACH_QTY = 4;
    private static final int TOTAL_QTY = 2;
    private static final int TOTAL_PRICE = 1;
    private static final int UNKNOWN = 0;
    private int mConditionType;

    PromotionConditionType(int conditionType) {
        this.mConditionType = conditionType;
    }

    /**
     * Only 1, 2, 4, 8, 16, 32, 64 and 128 map to a named type. Every other value, including 0, 3 and
     * negative numbers, gives Unknown. The value 32 always gives CrmMemberTierTotalPrice.
     */
    public static PromotionConditionType from(final int conditionType) {
        PromotionConditionType promotionConditionType;
        // For each of the nine constants, from(c.toInt()) returns c. Unknown round-trips too,
        // because 0 falls to the default branch.
        switch (conditionType) {
            case TOTAL_PRICE:
                promotionConditionType = TotalPrice;
                return promotionConditionType;
            case TOTAL_QTY:
                promotionConditionType = TotalQty;
                return promotionConditionType;
            // Listing the non-power-of-two values 3 to 15 changes nothing, since they share the
            // default branch. For example, from(6) gives Unknown, and so does from(24), which has
            // no case at all.
            case 3:
            case 5:
            case 6:
            case 7:
            case 9:
            case 10:
            case 11:
            case 12:
            case 13:
            case 14:
            case 15:
            default:
                promotionConditionType = Unknown;
                return promotionConditionType;
            case REACH_QTY:
                promotionConditionType = ReachQty;
                return promotionConditionType;
            case TOTAL_PRICE_V2:
                promotionConditionType = TotalPriceV2;
                return promotionConditionType;
            case TOTAL_QTY_V2:
                promotionConditionType = TotalQtyV2;
                return promotionConditionType;
            case CRM_MEMBERTIER_TOTAL_PRICE:
                promotionConditionType = CrmMemberTierTotalPrice;
                return promotionConditionType;
            case REACH_PRICE_RATE_REWARD_POINT:
                promotionConditionType = RewardReachPriceWithRatePoint;
                return promotionConditionType;
            case REACH_PRICE_REWARD_POINT:
                promotionConditionType = RewardReachPriceWithPoint;
                return promotionConditionType;
        }
    }

    /**
     * Returns the code passed to the constructor.
     */
    public int toInt() {
        return mConditionType;
    }
}
