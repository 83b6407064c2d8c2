/*
 * Dispatches a dialog click on the integer type: 0 resumes the action controller of a MainActivity
 * target, and any other value refreshes the pricing view of a PromoteDialogController target's
 * host.
 */
package app.handlers

import android.content.DialogInterface
import app.shoppingcart.checksalepage2.PromoteDialogController
import com.torlanix.MainActivity

class DialogClickHandler(
    private val target: Any,
    private val type: Int,
) : DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface?, which: Int) { when (type) {
        // Type 0 requires the target to be a MainActivity, otherwise this cast throws
        // ClassCastException.
        0 -> { with(target as MainActivity) {
            actionController.resume()
        }}
        else -> { with(target as PromoteDialogController) {
            host.refreshPricingView()
        }}
    }}

}
