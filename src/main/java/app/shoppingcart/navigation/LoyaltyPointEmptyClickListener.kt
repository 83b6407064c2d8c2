/*
 * onClick does nothing, whichever button was pressed.
 */
package app.shoppingcart.navigation

import android.content.DialogInterface

/** The points description's OK: it only closes the dialog. */
class LoyaltyPointEmptyClickListener : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) = Unit
}
