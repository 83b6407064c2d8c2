/*
 * Responds to dialog button presses by kind: clear the browsing history, finish the offline coupon
 * screen, finish the promotion detail screen's activity, or save the referee location and close
 * its screen; which button was pressed is ignored.
 */
package app.norvabex

import android.content.DialogInterface
import com.torlanix.category.norvabex.NorvaBexFragment
import com.torlanix.module.coupon.ui.use.offline.CouponOfflineUseActivity
import com.torlanix.module.promotion.ui.v3.PromoteDetailFragment
import com.torlanix.settings.referee.LocationRefereeListFragment
import com.torlanix.utils.AppUtils

// Shared dialog listener; kind picks the screen whose action runs.
class DialogClickListener(
    val target: Any,
    val kind: Int,
) : DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface?, which: Int) {
        when (kind) {
            0 -> {
                val fragment = target as NorvaBexFragment
                // commit() writes synchronously, so the stored record is already emptied when the
                // adapter is cleared and the list refreshed.
                fragment.prefs.sharedPreferences.edit().putString("com.torlanix.browse.record", "").commit()
                fragment.historyAdapter.clear()
                fragment.refreshHistory()
            }
            1 -> {
                val activity = target as CouponOfflineUseActivity
                activity.finish()
            }
            2 -> {
                val fragment = target as PromoteDetailFragment
                fragment.activity?.finish()
            }
            else -> {
                val fragment = target as LocationRefereeListFragment
                // The location name is stored even when null, while the name is only overwritten
                // when present; refereeInsert must be set before this runs.
                fragment.settings.setLocationName(fragment.refereeInsert!!.data?.locationName)
                if (fragment.refereeInsert!!.data?.name != null) {
                    fragment.settings.setName(fragment.refereeInsert!!.data?.name)
                }
                fragment.activity?.finish()
                AppUtils.onActivityFinished(fragment.activity)
            }
        }
    }
}
