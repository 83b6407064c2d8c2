/*
 * Observer function that writes the selected payment's display name into the popup's payment
 * label.
 */
package com.torlanix.module.shoppingcart.ui.quickcheckout

class OrderInfoLabelUpdater(
    private val popup: QuickCheckoutOrderInfoPopup
) : (QuickCheckoutViewModel.PayInfo) -> Unit {

    /**
     * setting pay label
     */
    override fun invoke(value: QuickCheckoutViewModel.PayInfo) {
        popup.binding.paymentLabel.setText(value.displayName)
    }
}
