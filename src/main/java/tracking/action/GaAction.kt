/*
 * Routes AddToCartMode's category, action and sheet-mode lookups through open hooks, so a subclass
 * such as PointsPayAction can replace one name without touching the base overrides.
 */
package tracking.action

import android.content.Context
import resources.ContentDescriptionStrings
import shoppingcart.AddToCartMode as SkuSheetMode

/**
 * An add to cart's analytics names by where it starts (a list's card, a page's products): its
 * action, its SKU action, its category, and the SKU sheet's mode it opens the sheet in.
 */
open class GaAction : AddToCartMode() {
    open fun getActionName(context: Context): String = context.getString(ContentDescriptionStrings.ga_action_addshoppingcart)

    open fun getSkuActionName(context: Context): String = context.getString(ContentDescriptionStrings.ga_action_addshoppingcartsku)

    open fun getEventType(): SkuSheetMode = SkuSheetMode.AddToCart

    /**
     * Defaults to AddToCartMode's own category; calling super here keeps the getCategory override
     * below from calling back into itself endlessly.
     */
    open fun getCategoryName(context: Context): String = super.getCategory(context)

    /** True: an add with a SKU chosen reports the SKU action name. */
    open fun hasSku(): Boolean = false

    override fun getCategory(context: Context): String = getCategoryName(context)

    override fun getAction(context: Context): String = getActionName(context)

    /**
     * The SKU sheet opens in the mode getEventType returns, which is AddToCart unless a subclass
     * overrides it.
     */
    override fun toAddToCartMode(): SkuSheetMode = getEventType()
}
