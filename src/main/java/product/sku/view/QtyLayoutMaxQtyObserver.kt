package product.sku.view

import com.torlanix.product.sku.QtyLayout

/**
 * Ignores the new maximum itself and re-renders the buttons against the current qty.
 */
class QtyLayoutMaxQtyObserver internal constructor(
    private val qtyLayout: QtyLayout
) : Function1<Int?, Unit> {
    // Refreshes the buttons for the current quantity whenever the maximum changes
    override fun invoke(v: Int?) {
        qtyLayout.updateButtons(qtyLayout.qty.value)
    }
}
