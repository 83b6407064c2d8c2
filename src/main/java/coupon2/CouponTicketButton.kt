/*
 * Label text and visual style for a coupon ticket's button.
 */
package coupon2

data class CouponTicketButton(
    val text: String,
    val buttonStyle: ButtonStyle,
)
