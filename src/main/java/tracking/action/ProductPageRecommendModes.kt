/*
 * Gives each source of product-page cards its own add-to-cart action string, so that adds from
 * recommendation A, recommendation B and other cards report apart; DefaultMode reuses
 * DefaultCartMode's category and action.
 */
package tracking.action

import android.content.Context
import com.torlanix.R

/** An add to cart from a product card's cart button, under the name the product page's cards use. */
typealias DefaultMode = DefaultCartMode

/** An add to cart from a card of the product page's recommendation A. */
class TypeAMode : AddToCartMode() {
    /**
     * Only the action is overridden; the category and the other names are left to AddToCartMode.
     */
    override fun getAction(context: Context): String = context.getString(R.string.ga_action_recommend_a_add_to_cart)
}

/** An add to cart from a card of the product page's recommendation B. */
class TypeBMode : AddToCartMode() {
    override fun getAction(context: Context): String = context.getString(R.string.ga_action_recommend_b_add_to_cart)
}

/** An add to cart from another card the product page shows. */
class TypeCMode : AddToCartMode() {
    override fun getAction(context: Context): String = context.getString(R.string.ga_action_related_add_to_cart)
}
