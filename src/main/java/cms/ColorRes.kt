/*
 * Exposes two colour resource ids as object properties under their resource names.
 */
package cms

import com.torlanix.R

/** Colour resource ids the card screens use, by resource name. */
object ColorRes {
    val cms_color_black_20 = R.color.cms_color_black_20
    val cms_color_regularRed = R.color.cms_color_regularRed
}
