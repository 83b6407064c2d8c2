/*
 * GA tracking action for adding from the shopping cart. It reports ShoppingCartAddToCart mode,
 * flags the event as carrying a SKU, and resolves its names from string resources through the
 * given Context. The threshold and wish list actions use the same action and SKU names, differing
 * only in category.
 */
package tracking.action

import android.content.Context
import resources.ContentDescriptionStrings
import shoppingcart.AddToCartMode

// AddToCartMode.ShoppingCartAddToCart
class ShoppingCartAddToCartAction : GaAction() {
    override fun getActionName(context: Context): String {
        return context.getString(ContentDescriptionStrings.ga_action_addshoppingcart)
    }

    override fun getSkuActionName(context: Context): String {
        return context.getString(ContentDescriptionStrings.ga_action_addshoppingcartsku)
    }

    override fun getEventType(): AddToCartMode {
        return AddToCartMode.ShoppingCartAddToCart
    }

    override fun getCategoryName(context: Context): String {
        return context.getString(ContentDescriptionStrings.ga_category_promotepage_shoppingcart)
    }

    override fun hasSku(): Boolean {
        return true
    }
}
