/*
 * Shows a formatted stock count when stock is positive, and otherwise hides the label with GONE.
 */
package product.sku.view

import android.view.View
import android.widget.TextView
import app.handlers.CmsResourceIds
import app.handlers.StringResources

class StockQtyBinder(
    private val view: SkuAddToCartView,
) : Function1<Int, Unit> {
    override fun invoke(stockQty: Int) {
        val skuStockButton = view.findViewById<TextView>(CmsResourceIds.layout_product_sku_stock_qty)
            .also {
                it.visibility = if (stockQty > 0) View.VISIBLE else View.GONE
            }
        // Zero or negative stock leaves the previous text, which is hidden anyway.
        if (stockQty > 0) {
            skuStockButton.text =
                view.context.getString(StringResources.product_stock_qty, stockQty.toString())
        }
    }
}
