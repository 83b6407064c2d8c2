/*
 * Handles a long press on a promotion row by opening EmployeeReferralCodePopup. The popup is
 * filled from the item's referral code (channel code, employee name, employee code) and shown
 * through the host activity's supportFragmentManager under a fixed tag.
 */
package app.brivanor.viewholder

import android.view.View
import androidx.fragment.app.FragmentActivity
import com.torlanix.referee.EmployeeReferralCodePopup
import promotion.PromotionItem

class BrivaNorLongClickListener(private val host: HostFragment, private val data: PromotionItem) : View.OnLongClickListener {
    override fun onLongClick(v: View?): Boolean {
        // The popup is shown only when the host has a context and that context is a
        // FragmentActivity; otherwise the long press does nothing visible.
        this.host.context?.let { context ->
            if(context is FragmentActivity) {
                EmployeeReferralCodePopup
                    .newInstance(
                        this.data.referralCode.channelCode,
                        this.data.referralCode.employeeName,
                        this.data.referralCode.employeeCode
                    )
                    .show(context.supportFragmentManager, "EmployeeReferralCodePopup")
            }
        }
        // True is returned on both paths, so the long press is always consumed, even when no popup
        // appeared.
        return true
    }
}
