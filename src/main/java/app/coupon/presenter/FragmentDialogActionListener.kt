/*
 * Dialog button listener that, depending on kind, opens sharing from the coupon product page or
 * confirms through the settings page's controller.
 */
package app.coupon.presenter

import android.content.DialogInterface
import app.helpers.ShareHelper
import com.torlanix.base.views.appcompat.RetrofitActionBarFragment
import com.torlanix.module.coupon.ui.product.CouponProductFragment
import com.torlanix.settings.SettingsFragment

// kind 0 handles the coupon product page, any other kind the settings page
class FragmentDialogActionListener(val host: RetrofitActionBarFragment, val kind: Int) :
    DialogInterface.OnClickListener {
    override fun onClick(di: DialogInterface, i: Int) {
        when (kind) {
            0 -> {
                val fragment = host as CouponProductFragment
                ShareHelper.open(fragment.context)
            }

            else -> {
                val fragment = host as SettingsFragment
                // The settings controller must be set before the click, or the !! throws
                // NullPointerException.
                fragment.controller!!.onConfirm()
            }
        }
    }
}
