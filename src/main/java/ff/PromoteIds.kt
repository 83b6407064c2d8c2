/*
 * Exposes the view ids of the promotion product cell under their resource names, read once from R.
 */
package ff

import com.torlanix.R

/** View ids of the v1 promotion page's product cell. */
object PromoteIds {
    val promotion_item_pic = R.id.promotion_item_pic
    val must_buy_item_line = R.id.must_buy_item_line
    val promotion_item_title = R.id.promotion_item_title
    val promotion_item_price = R.id.promotion_item_price
    val promotion_item_add_shopping_cart = R.id.promotion_item_add_shopping_cart
}
