/*
 * Handles a dialog button press in one of two ways, chosen by the integer type given at
 * construction. Type 0 opens the installed app whose package is configured for Google Pay. Any
 * other type opens this app's system details settings and finishes the scanner activity. The
 * target is cast to the fragment or the camera controller that matches the type, so a mismatched
 * pair throws a cast exception.
 */
package app.checkout.payment

import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import com.torlanix.base.config.AppConfig
import com.torlanix.module.shoppingcart.ui.checkoutanddelivery.ShoppingCartCheckoutAndDeliveryFragment
import app.globalization.PaymentType
import scan.BarcodeCameraController

class PaymentAppOrSettingsClickListener(private val target: Any, private val type: Int) :
    DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface?, which: Int) {
        when (type) {
            0 -> {
                val fragment = target as ShoppingCartCheckoutAndDeliveryFragment
                val packageName: String? =
                    AppConfig.findPaymentInfo(PaymentType.GooglePay)?.packageName

                var launchIntent: Intent? = null
                // A null package name fails the non-null assertion and is caught here along with
                // any lookup failure, leaving the intent null so nothing starts.
                try {
                    launchIntent = fragment.requireContext().packageManager
                        .getLaunchIntentForPackage(packageName!!)
                } catch (e: Exception) {
                    // No launchable app for the payment package; nothing is opened.
                }

                if (launchIntent != null) {
                    fragment.startActivity(launchIntent)
                }
            }

            else -> {
                val controller = target as BarcodeCameraController
                val intent = Intent("android.settings.APPLICATION_DETAILS_SETTINGS").apply {
                    data = Uri.fromParts("package", AppConfig.appPackageName(), null)
                }
                controller.activity.startActivity(intent)
                // Finishing right after launching settings closes the scanner screen behind it.
                controller.activity.finish()
            }
        }
    }
}
