/*
 * Picks the analytics action from the bottom button that was pressed: the checkout label when
 * immediate, else the add-to-cart label. It also reports immediate through isImmediate.
 */
package tracking.action

import android.content.Context
import app.handlers.StringResources

/** An add to cart from the product page's bottom buttons: add to cart, or buy now (immediate). */
class ProductPageCartMode(private val immediate: Boolean) : AddToCartMode() {
    override fun getAction(context: Context): String =
        context.getString(if (immediate) StringResources.btn_label_sku_checkout else StringResources.btn_label_sku_addtocart)

    override fun isImmediate(): Boolean = immediate
}
