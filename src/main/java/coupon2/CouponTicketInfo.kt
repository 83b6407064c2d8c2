/*
 * Style, icon, text and date fields for one coupon ticket; each nullable field may be absent.
 */
package coupon2

data class CouponTicketInfo(
    val style: CouponStyle,
    val typeName: String,
    val typeIcon: CouponType2,
    val tag: String,
    val discountTitle: String?,
    val title: String?,
    val subTitle: String?,
    val dateTime: CouponTicketDateTime,
    val imageUrl: String?,
    val memberLevelThreshold: String?,
    val actionHint: String?,
)
