/*
 * Names two of the v1 promotion page's string ids from R.string.
 */
package promotion

import com.torlanix.R

/** Strings of the v1 promotion page. */
object PromotionStringRes {
    val promotion_header_freegift_target = R.string.promotion_header_freegift_target
    val promotion_more_target = R.string.promotion_more_target
}
