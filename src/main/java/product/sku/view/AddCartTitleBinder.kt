/*
 * Callback that writes a possibly null title into the add-to-cart title text view.
 */
package product.sku.view

import android.widget.TextView
import app.handlers.CmsResourceIds

class AddCartTitleBinder(
    private val view: SkuAddToCartView,
) : Function1<String?, Unit> {
    override fun invoke(title: String?) {
        view.findViewById<TextView>(CmsResourceIds.layout_product_sku_addcart_title)
            .text = title
    }
}
