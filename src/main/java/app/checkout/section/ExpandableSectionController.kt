/*
 * Holds the listener for the pay type section's rows; it stays null until a screen sets one.
 */
package app.checkout.section

import app.checkout.payment.PayTypeItem

/** The checkout's pay type section: a row's click (app.ui.holder.ViewClickListener) hands its pay type to [itemClickListener]. */
class ExpandableSectionController {
    var itemClickListener: ItemClickListener? = null

    fun interface ItemClickListener {
        fun onItemClick(item: PayTypeItem)
    }
}
