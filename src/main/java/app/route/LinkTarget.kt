/*
 * Enumerates the kinds of destination a link can open, from sale pages and shops to media,
 * coupons, search and promotions.
 */
package app.route

enum class LinkTarget {
    SalePage,

    SalePageCategory,

    ShopSalePageCategory,

    // 商店
    Shop,

    // 自定義分頁
    Custom,

    // 地點列表
    LocationList,

    Coupon,

    Article,

    /** 影片。 */
    Video,

    /** 相簿。 */
    Album,

    /** 優惠券。 */
    ECoupon,

    ECouponList,

    /** 搜尋頁面。 */
    Search,

    HotSaleWeekly,

    HotSaleDaily,

    Promotion,

    PromotionList,

    Activity,

    PromotionEngine
    ;

    /**
     * The empty companion allows companion extension functions to be declared on this enum.
     */
    companion object
}
