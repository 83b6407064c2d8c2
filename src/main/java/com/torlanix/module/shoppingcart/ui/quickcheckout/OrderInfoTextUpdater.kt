/*
 * Observer function that copies a ReceiverInfo's name, phone and address into the popup's three
 * matching text fields each time it runs.
 */
package com.torlanix.module.shoppingcart.ui.quickcheckout

class OrderInfoTextUpdater(
    private val popup: QuickCheckoutOrderInfoPopup
) : (QuickCheckoutViewModel.ReceiverInfo) -> Unit {

    override fun invoke(value: QuickCheckoutViewModel.ReceiverInfo) {
        popup.binding.nameText.setText(value.name)
        popup.binding.phoneText.setText(value.phone)
        popup.binding.addressText.setText(value.address)
    }
}
