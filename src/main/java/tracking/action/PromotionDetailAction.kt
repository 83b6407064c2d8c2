/*
 * GA tracking action for the promotion detail page. It reports PromotionDetail mode and marks the
 * event as having a SKU. Its action, SKU action and category names are read from string resources,
 * so each name needs a Context.
 */
package tracking.action

import android.content.Context
import resources.ContentDescriptionStrings
import shoppingcart.AddToCartMode

class PromotionDetailAction : GaAction() {
    override fun getActionName(context: Context): String {
        return context.getString(ContentDescriptionStrings.ga_category_promotepagev2_select_item)
    }

    override fun getSkuActionName(context: Context): String {
        return context.getString(ContentDescriptionStrings.ga_action_promotepagev2_select_sku)
    }

    override fun getEventType(): AddToCartMode {
        return AddToCartMode.PromotionDetail
    }

    override fun getCategoryName(context: Context): String {
        return context.getString(ContentDescriptionStrings.ga_category_promotepagev2_shoppingcart)
    }

    override fun hasSku(): Boolean {
        return true
    }
}
