/*
 * Turns a Coupon2 and the action offered on it into CouponTicketViewInfo. parse picks the style,
 * icon, date line and button from the coupon's type, points and status, and statusText gives the
 * hint text. Strings come from the given Context, which must resolve CouponStrings.
 */
package coupon2

import android.content.Context
import app.coupon.model.CouponUserAction
import app.vallelor.Coupon2
import com.torlanix.module.coupon.service.CouponDetailFactory
import com.torlanix.module.coupon.service.CouponService
import resources.CouponStrings

/** Makes a coupon's ticket: its texts, and the button of the action the member can take on it. */
class CouponTicketParser(private val context: Context) {
    fun parse(coupon: Coupon2, action: CouponUserAction): CouponTicketViewInfo {
        // An unavailable coupon greys the whole ticket, whatever the action.
        val style = if (coupon.isUnavailable()) CouponStyle.Disable else CouponStyle.Normal
        // The gift type is checked before the shipping type, so a type matching both shows the
        // gift icon.
        val typeIcon = when {
            CouponDetailFactory.isDirectGiftType(coupon.eCouponType) -> CouponType2.Gift
            CouponDetailFactory.isShippingType(coupon.eCouponType) -> CouponType2.Trunk
            else -> CouponType2.Ticket
        }
        // A collected coupon shows its use end. Otherwise a points coupon (exchangePoint > 0)
        // shows its collect end as an exchange date, and any other coupon shows it as a take date.
        val dateTime = when {
            coupon.isCollected -> CouponTicketDateTime(coupon.useEndDate.timeLong, CouponTextType.Use)
            coupon.exchangePoint > 0 -> CouponTicketDateTime(coupon.endDate.timeLong, CouponTextType.Exchange)
            else -> CouponTicketDateTime(coupon.endDate.timeLong, CouponTextType.Take)
        }
        // The points tag is set only for points coupons and is empty otherwise;
        // memberLevelThreshold is always null here.
        val info = CouponTicketInfo(
            style = style,
            typeName = coupon.eCouponType,
            typeIcon = typeIcon,
            tag = if (coupon.exchangePoint > 0) context.getString(CouponStrings.coupon_points, coupon.exchangePoint.toLong().toString()) else "",
            discountTitle = CouponService.getDisplayText(context, coupon),
            title = coupon.title,
            subTitle = coupon.subtitle,
            dateTime = dateTime,
            imageUrl = coupon.imageUrl,
            memberLevelThreshold = null,
            actionHint = statusText(coupon),
        )
        // The label and look depend on both the action and the status. Collect is solid only while
        // COLLECTABLE, and Use is hollow only while COLLECTED; any other status gives a disabled
        // solid button. NoAction hides the button.
        val button = when (action) {
            CouponUserAction.Collect -> CouponTicketButton(
                context.getString(if (coupon.exchangePoint > 0) CouponStrings.coupon_exchange else CouponStrings.coupon_collect),
                if (coupon.status == Coupon2.Status.COLLECTABLE) ButtonStyle.Solid else ButtonStyle.SolidDisable,
            )
            CouponUserAction.Use -> CouponTicketButton(
                context.getString(CouponStrings.coupon_use),
                if (coupon.status == Coupon2.Status.COLLECTED) ButtonStyle.Hollow else ButtonStyle.SolidDisable,
            )
            CouponUserAction.NoAction -> CouponTicketButton("", ButtonStyle.Gone)
        }
        return CouponTicketViewInfo(info, button)
    }

    /** What stands in the member's way, if anything: not started, none left, over, used, expired. */
    fun statusText(coupon: Coupon2): String? = when (coupon.status) {
        // Statuses outside these branches, such as COLLECTABLE, give null and so no hint;
        // COLLECTED does get a text.
        Coupon2.Status.BEFORE_COLLECT_TIME -> context.getString(CouponStrings.coupon_status_not_started)
        Coupon2.Status.SOLD_OUT -> context.getString(CouponStrings.coupon_status_sold_out)
        Coupon2.Status.AFTER_COLLECT_TIME -> context.getString(CouponStrings.coupon_status_ended)
        Coupon2.Status.BEFORE_USE_TIME -> context.getString(CouponStrings.coupon_status_before_use)
        Coupon2.Status.USED -> context.getString(CouponStrings.coupon_status_used)
        Coupon2.Status.EXPIRED -> context.getString(CouponStrings.coupon_status_expired)
        Coupon2.Status.COLLECTED -> context.getString(CouponStrings.coupon_status_collected)
        else -> null
    }
}
