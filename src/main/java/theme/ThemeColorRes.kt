/*
 * Exposes one colour resource id under its resource name.
 */
package theme

import com.torlanix.R

/** The theme's default colours, by resource name. */
object ThemeColorRes {
    val font_common_morelink = R.color.font_common_morelink
}
