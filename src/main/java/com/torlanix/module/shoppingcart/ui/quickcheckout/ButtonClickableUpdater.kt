/*
 * Observer function that copies a ButtonClickableStatus onto the popup's edit, confirm and
 * checkout buttons, changing only whether each one is clickable.
 */
package com.torlanix.module.shoppingcart.ui.quickcheckout

class ButtonClickableUpdater(
    private val popup: QuickCheckoutOrderInfoPopup
) : (QuickCheckoutViewModel.ButtonClickableStatus) -> Unit {

    override fun invoke(value: QuickCheckoutViewModel.ButtonClickableStatus) {
        popup.binding.editButton.isClickable = value.editButtonStatus
        popup.binding.confirmButton.isClickable = value.confirmButtonStatus
        popup.binding.checkoutButton.isClickable = value.checkoutButtonStatus
    }
}
