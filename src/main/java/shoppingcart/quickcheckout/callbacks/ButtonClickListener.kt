/*
 * Handles a dialog button click in one of two ways, chosen by the integer type given at
 * construction. The type also decides what target and extra are cast to. Type 0 opens the store
 * listing for a payment app's package. Any other type reads text from an EditText, parses it and
 * applies it to a QaEnvSettingDialogFragment.
 */
package shoppingcart.quickcheckout.callbacks

import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.widget.EditText
import com.torlanix.module.shoppingcart.ui.quickcheckout.QuickCheckoutOrderInfoPopup
import com.torlanix.settings.QaEnvSettingDialogFragment
import coupon.ECouponDialog
import app.shop.LayoutInflaterProvider
import app.globalization.PaymentInfo

class ButtonClickListener(
    private val type: Int,
    private val target: Any,
    private val extra: Any
) : DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface?, which: Int) {
        // The casts are checked only when the click happens, so a type that doesn't match target
        // or extra throws ClassCastException at that point.
        when (type) {
            0 -> (target as PaymentInfo).let { appInfo ->
                (extra as QuickCheckoutOrderInfoPopup).let {
                    val packageName = appInfo.appPackageName()
                    val url = Uri.parse("market://details?id=$packageName").toString()
                    ECouponDialog.newRoute(
                        url,
                        Intent.FLAG_ACTIVITY_NEW_TASK,
                        Intent.ACTION_VIEW,
                        20
                    )
                        .navigate(it.requireContext(), null)
                }
            }
            else -> (target as QaEnvSettingDialogFragment).let { fragment ->
                val et = extra as EditText
                // Any exception from reading, parsing or applying the value is caught. A message
                // is shown only if the fragment still has a context.
                try {
                    val qan = et.text.toString()
                    fragment.applyQan(QaEnvSettingDialogFragment.parseQan(qan))
                } catch (e: Exception) {
                    fragment.context?.let { context ->
                        LayoutInflaterProvider.showMessage(context, "no default qan")
                    }
                }
            }
        }
    }
}
