/*
 * Keeps at most one dialog: show dismisses any earlier one, then builds a non-cancelable one whose
 * buttons hand this controller to ClickHandler and FragmentClickListener. setDialogVisible hides
 * and re-shows that same dialog.
 */
package app.shoppingcart.checksalepage2

import android.content.Context
import androidx.appcompat.app.AlertDialog
import brivanor.ClickHandler
import promotion2.FragmentClickListener

/**
 * The cart page's notice that its items changed since it was shown (an item sold out, a quantity
 * cut to the stock), and with them the prices its promotions give. OK ([onDialogClick]) has the
 * host show the cart's prices again; Cancel only hides the notice ([setDialogVisible]).
 */
class PromoteDialogController(val host: Host) {

    /** The page under the notice. */
    interface Host {
        /** Loads the cart again and shows its items, promotions and totals. */
        fun refreshPricingView()
    }

    /**
     * Null until the first show, and kept after dismissal, so setDialogVisible(true) shows the
     * same dialog again.
     */
    private var dialog: AlertDialog? = null

    val isDialogVisible: Boolean get() = dialog?.isShowing == true

    /** Shows the notice's [message], in place of one still showing. */
    fun show(context: Context, message: String) {
        // Without this call, a second show would leave the earlier dialog on screen with no
        // reference left to dismiss it.
        dialog?.dismiss()
        dialog = AlertDialog.Builder(context)
            .setMessage(message)
            .setCancelable(false)
            .setPositiveButton(android.R.string.ok, ClickHandler(this, 1))
            .setNegativeButton(android.R.string.cancel, FragmentClickListener(this, 1))
            .show()
    }

    fun setDialogVisible(visible: Boolean) {
        if (visible) dialog?.show() else dialog?.dismiss()
    }

    /** The notice's answer: confirmed, the prices are shown again. */
    fun onDialogClick(confirmed: Boolean) {
        setDialogVisible(false)
        // Hides first, so the notice is gone before the host reloads.
        if (confirmed) host.refreshPricingView()
    }
}
