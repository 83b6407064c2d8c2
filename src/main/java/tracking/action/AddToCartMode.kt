/*
 * A base for the places an add to cart is reported from. Subclasses must give an action and may
 * override the category, which defaults to the product page's. By default the mode reports itself,
 * reuses the action as the analytics type, fetches no sale page, is not immediate and maps to no
 * SKU sheet mode.
 */
package tracking.action

import android.content.Context
import app.handlers.StringResources

/** Where an add to cart, or a tap that leads to one, is reported from: its analytics category and action. */
abstract class AddToCartMode {
    open fun getCategory(context: Context): String = context.getString(StringResources.ga_category_product_page)

    /**
     * getAddToCartTypeForFA also reads this action, so overriding it changes both values unless
     * that method is overridden too.
     */
    abstract fun getAction(context: Context): String

    /** What reports an add to cart of this mode: the mode itself. */
    open val tracker: AddToCartMode get() = this

    /** The add-to-cart type Firebase Analytics is told: the mode's action. */
    open fun getAddToCartTypeForFA(context: Context): String = getAction(context)

    /** Whether the add fetches its sale page first; else the screen has it loaded. */
    open val isOnline: Boolean get() = false

    /** Whether the add goes on to the cart at once (buy now). */
    open fun isImmediate(): Boolean = false

    /** The SKU sheet's mode an add of this mode opens the sheet in; null: the plain add to cart. */
    open fun toAddToCartMode(): shoppingcart.AddToCartMode? = null
}
