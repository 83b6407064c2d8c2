package promotion

import com.torlanix.R

/** View ids of the promotion page. */
object PromoteIds {
    val promote_toolbar_root = R.id.promote_toolbar_root
    val content_frame = R.id.content_frame
    val promote_detail_list = R.id.promote_detail_list
    val promote_detail_progress = R.id.promote_detail_progress
    val promote_detail_basket = R.id.promote_detail_basket
}
