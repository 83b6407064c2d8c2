/*
 * Exposes the promotion page's item layout id.
 */
package ff

import com.torlanix.R

/** Layouts of the v1 promotion page. */
object PromoteLayouts {
    val promotion_item_layout_v2 = R.layout.promotion_item_layout_v2
}
