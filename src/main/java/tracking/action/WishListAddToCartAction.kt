/*
 * GA tracking action for adding to the cart from the wish list. It reports WishListAddToCart mode
 * and marks the event as having a SKU. It uses the shared add-to-cart action names with the wish
 * list page category.
 */
package tracking.action

import android.content.Context
import resources.ContentDescriptionStrings
import shoppingcart.AddToCartMode

class WishListAddToCartAction : GaAction() {
    override fun getActionName(context: Context): String {
        return context.getString(ContentDescriptionStrings.ga_action_addshoppingcart)
    }

    override fun getSkuActionName(context: Context): String {
        return context.getString(ContentDescriptionStrings.ga_action_addshoppingcartsku)
    }

    override fun getEventType(): AddToCartMode {
        return AddToCartMode.WishListAddToCart
    }

    override fun getCategoryName(context: Context): String {
        return context.getString(ContentDescriptionStrings.ga_category_tracepage)
    }

    override fun hasSku(): Boolean {
        return true
    }
}
