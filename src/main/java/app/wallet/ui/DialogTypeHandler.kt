/*
 * Passes each error dialog event's type and message to Navigator.showDialog, on the activity of
 * the given screen.
 */
package app.wallet.ui

import com.payments91app.sdk.wallet.WalletRequestScreen

class DialogTypeHandler(
    private val fragment: WalletRequestScreen,
) : (DialogEvent<ErrorDialogType>) -> Unit {
    override fun invoke(it: DialogEvent<ErrorDialogType>) {
        Navigator.showDialog(
            fragment.requireActivity(),
            it.type,
            it.message,
        )
    }
}
