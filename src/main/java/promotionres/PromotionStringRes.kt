/*
 * Names the promotion detail page's three gift rule string ids from R.string, read when the object
 * is first used.
 */
package promotionres

import com.torlanix.R

/** Strings of the promotion page. */
object PromotionStringRes {
    val promotion_detail_rules_gift_qty = R.string.promotion_detail_rules_gift_qty
    val promotion_detail_rules_gift_reach_price = R.string.promotion_detail_rules_gift_reach_price
    val promotion_detail_rules_gift_reach_piece = R.string.promotion_detail_rules_gift_reach_piece
}
