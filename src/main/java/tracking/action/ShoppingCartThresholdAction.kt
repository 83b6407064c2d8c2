/*
 * GA tracking action for the buy-extra threshold in the shopping cart. It reports the same
 * ShoppingCartAddToCart mode and action names as ShoppingCartAddToCartAction, so in tracking it is
 * told apart only by its category string.
 */
package tracking.action

import android.content.Context
import resources.ContentDescriptionStrings
import shoppingcart.AddToCartMode

class ShoppingCartThresholdAction : GaAction() {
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
        return context.getString(ContentDescriptionStrings.ga_category_shoppingcart_threshold_buyextra)
    }

    override fun hasSku(): Boolean {
        return true
    }
}
