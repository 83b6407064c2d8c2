/*
 * Enables the quantity edit text once a non-null quantity state arrives; null changes nothing.
 */
package product.sku.view

import com.torlanix.product.sku.QtyLayout
import shoppingcart.QtyState

class QtyEnabler(
    private val layout: QtyLayout,
) : Function1<QtyState?, Unit> {
    override fun invoke(state: QtyState?) {
        if (state != null) {
            QtyLayout.qtyEditTextOf(layout).isEnabled = true
        }
    }
}
