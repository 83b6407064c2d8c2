/*
 * Lists the four combinations of price promotion and free gift a category can have.
 */
package app.promotion;

/**
 * What a category's promotions give: a price promotion, a free gift, both or none.
 */
public enum PromotionStatus {
    None,
    Promotion,
    FreeGift,
    PromotionAndFreeGift
}
