/*
 * An Rx mapping step that updates a Coupon2 in place from the member's status list and returns a
 * Pair of code and collected count. ErrorFallback yields the same Pair shape on failure.
 */
package coupon.list2

import app.vallelor.Coupon2
import com.torlanix.data.model.ecoupon.ECouponMemberECouponStatusList
import io.reactivex.functions.Function

/**
 * Sets coupon from the member's copy of code in the status list: its use period (a relative-date
 * coupon's counts from collecting) and its status then. Gives the code and how many copies the
 * member holds collected.
 */
class StatusListMapper(val coupon: Coupon2, val code: String) : Function<ECouponMemberECouponStatusList, Any> {
    override fun apply(statusList: ECouponMemberECouponStatusList): Any {
        // Only the first copy whose Code matches is read; with none, coupon stays as it was but
        // the count is still returned.
        statusList.List.firstOrNull { it.Code == code }?.let { copy ->
            copy.UsingStartDateTime?.let { coupon.useStartDate = it }
            copy.UsingEndDateTime?.let { coupon.useEndDate = it }
            val now = System.currentTimeMillis()
            coupon.status = when {
                // Used is checked first, so a used copy never shows as expired.
                copy.Status == "Used" -> Coupon2.Status.USED
                // An end time of 0 or less means no end, so such a coupon never becomes EXPIRED
                // here; with end 1000 and now 2000, it is EXPIRED.
                coupon.useEndDate.timeLong in 1 until now -> Coupon2.Status.EXPIRED
                now < coupon.useStartDate.timeLong -> Coupon2.Status.BEFORE_USE_TIME
                else -> Coupon2.Status.COLLECTED
            }
        }
        // Counts every entry whose Status is "Collected", not only those with the matching code.
        return code to statusList.List.count { it.Status == "Collected" }
    }
}
