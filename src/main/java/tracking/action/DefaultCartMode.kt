/*
 * Reports an add from a card's cart button under the shopping-cart category and the no-SKU add
 * action, overriding both names AddToCartMode would give.
 */
package tracking.action

import android.content.Context
import app.handlers.StringResources

/** An add to cart from a product card's cart button. */
class DefaultCartMode : AddToCartMode() {
    override fun getCategory(context: Context): String = context.getString(StringResources.ga_category_shoppingcart)

    override fun getAction(context: Context): String = context.getString(StringResources.ga_addshoppingcart_nosku_action)
}
