/*
 * Gives Kotlin names to the promotion page's view ids from the generated R class, so code can look
 * the page's views up through one object. Each value keeps its resource name and is read from R.id
 * when the object is first used, so an id removed from the resources stops this object from
 * compiling rather than failing at run time.
 */
package promotion

import com.torlanix.R

/** View ids of the promotion page. */
object PromoteIds {
    val promote_toolbar_root = R.id.promote_toolbar_root
    val content_frame = R.id.content_frame
    val promote_detail_list = R.id.promote_detail_list
    val promote_detail_progress = R.id.promote_detail_progress
    val promote_detail_basket = R.id.promote_detail_basket
    val promote_detail_tab_hint = R.id.promote_detail_tab_hint
    val promotion_discount_item_title = R.id.promotion_discount_item_title
    val promotion_discount_item_start_end_time = R.id.promotion_discount_item_start_end_time
    val promotion_discount_img_layout = R.id.promotion_discount_img_layout
    val promotion_discount_navigate_layout = R.id.promotion_discount_navigate_layout
    val promotion_discount_tag_view = R.id.promotion_discount_tag_view
    val promotion_discount_header_icon = R.id.promotion_discount_header_icon
    val promotion_discount_header_title = R.id.promotion_discount_header_title
    val promotion_discount_header_button = R.id.promotion_discount_header_button
    val promotion_discount_header_divider = R.id.promotion_discount_header_divider
}
