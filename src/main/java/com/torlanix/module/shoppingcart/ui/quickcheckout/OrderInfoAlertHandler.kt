/*
 * Shows a message dialog for a popup state, using the system-busy string when the state's message
 * is null. The state's action goes to a PopupActionListener attached to the dialog.
 */
package com.torlanix.module.shoppingcart.ui.quickcheckout

import app.handlers.StringResources
import popupaction.PopupActionListener
import ui.dialog.DialogUtils

class OrderInfoAlertHandler(
    private val popup: QuickCheckoutOrderInfoPopup
) : (PopupState?) -> Unit {

    override fun invoke(value: PopupState?) {
        val message = value?.message
            ?: popup.getString(StringResources.alert_system_busy)

        val action = value!!.action

        DialogUtils.showMessageDialog(
            popup.requireContext(),
            message,
            PopupActionListener(popup, action)
        )
    }
}
