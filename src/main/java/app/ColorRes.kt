/*
 * Holds one color id copied from R, read when the object is first used.
 */
package app

import com.torlanix.R

/** Colour resource ids of the v1 promotion page, by resource name. */
object ColorRes {
    val promote_freegift_target_product_bg = R.color.promote_freegift_target_product_bg
}
