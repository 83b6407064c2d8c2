/*
 * Reacts to a PurchaseError by showing a two-button dialog over the order-info popup. The message
 * names the error's payment method through its display name.
 */
package shoppingcart.quickcheckout.callbacks

import app.coupon.presenter.DialogChoiceListener
import app.handlers.StringResources
import app.shoppingcart.registration.StringResourceIds
import com.torlanix.module.shoppingcart.ui.quickcheckout.QuickCheckoutOrderInfoPopup
import ui.dialog.DialogUtils

/**
 * Shown when the third-party payment app is not installed on the device.
 *
 * Offers choosing another payment method or downloading the app.
 */
internal class ThirdPartyNotInstalledDialog(
    private val popup: QuickCheckoutOrderInfoPopup,
) : (PurchaseError) -> Unit {
    /**
     * This must run while the popup is attached, because requireContext throws otherwise.
     */
    override fun invoke(error: PurchaseError) {
        // The first button's listener is a DialogChoiceListener bound to the popup. The second
        // button's label is the download string, and its listener carries the same paymentInfo so
        // it can act on that payment app.
        DialogUtils.showDialog(
            popup.requireContext(),
            "",
            popup.getString(
                StringResourceIds.shoppingcart_third_party_not_install_message_v2,
                error.paymentInfo.getDisplayName(),
            ),
            popup.getString(StringResourceIds.shoppingcart_third_party_choose_other_payment),
            DialogChoiceListener(popup, 1),
            popup.getString(StringResources.shop_brand_o2o_app_not_install_download),
            PaymentAppDownloadListener(0, error.paymentInfo, popup),
            true,
        )
    }
}
