/*
 * Writes a new quantity into the edit text and the buttons while the text watcher is switched off,
 * so this write does not re-enter it.
 */
package product.sku.view

import com.torlanix.product.sku.QtyLayout

public class QtyLayoutQtyChangedListener(private val qtyLayout: QtyLayout) : Function1<Int?, Unit> {
    override fun invoke(qty: Int?) {
        qtyLayout.textWatcher.enabled = false
        if (qtyLayout.textWatcher.skipNextChange) {
            qtyLayout.textWatcher.skipNextChange = false
        } else {
            qtyLayout.qtyEditText.setText(qty.toString())
        }
        // The !! throws when a null quantity is posted.
        qtyLayout.updateButtons(qty!!)
        qtyLayout.moveCursorToEnd()
        qtyLayout.textWatcher.enabled = true
    }
}
