/*
 * Pairs a coupon's text content with its button for rendering.
 */
package coupon2

data class CouponTicketViewInfo(
    val textInfo: CouponTicketInfo,
    val buttonInfo: CouponTicketButton,
)
