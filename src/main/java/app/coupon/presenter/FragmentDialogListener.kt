/*
 * Dialog button listener that, depending on kind, reports a negative result to the coupon
 * presenter or runs a shop action from the settings page's activity.
 */
package app.coupon.presenter

import android.content.DialogInterface
import download.ShopAction
import com.torlanix.base.views.appcompat.RetrofitActionBarFragment
import com.torlanix.module.coupon.ui.product.CouponProductFragment
import com.torlanix.settings.SettingsFragment

// kind 0 handles the coupon product page, any other kind the settings page
class FragmentDialogListener(val host: RetrofitActionBarFragment, val kind: Int) :
    DialogInterface.OnClickListener {
    override fun onClick(di: DialogInterface, i: Int) {
        when (kind) {
            0 -> {
                val fragment = host as CouponProductFragment
                fragment.presenter().onDialogResult(false)
            }

            else -> {
                val fragment = host as SettingsFragment
                // requireActivity throws IllegalStateException if the settings fragment is no
                // longer attached to an activity.
                ShopAction(fragment.requireActivity()).execute()
            }
        }
    }
}
