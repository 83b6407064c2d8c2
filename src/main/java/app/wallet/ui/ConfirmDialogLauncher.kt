/*
 * Builds a confirmation dialog with the given text, wraps the positive callback in
 * ProductCardItem, and shows it. requireActivity throws if the fragment has no activity.
 */
package app.wallet.ui

import com.payments91app.sdk.wallet.ConfirmDialog
import com.payments91app.sdk.wallet.WalletScreen

class ConfirmDialogLauncher(
    private val fragment: WalletScreen
) : Function2<String, Function0<Unit>, Unit> {
    override fun invoke(desc: String, onPositiveClick: Function0<Unit>) {
        ConfirmDialog().also {
            it.setDesc(desc)
            ConfirmDialog.setPositiveAction(it, ProductCardItem(onPositiveClick))
            it.show(fragment.requireActivity())
        }
    }
}
