/*
 * Names the promotion page's activity, detail fragment and discount row layouts from R.layout.
 */
package promotion

import com.torlanix.R

/** Layouts of the promotion page. */
object PromoteLayouts {
    val promote_activity = R.layout.promote_activity
    val promote_detail_fragment = R.layout.promote_detail_fragment
    val promotion_discount_item = R.layout.promotion_discount_item
}
