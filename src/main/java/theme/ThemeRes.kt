/*
 * Groups a few colour, string and style resource ids into objects; @JvmField makes each one a
 * static field for Java callers.
 */
package theme

import com.torlanix.R

/** Colours of the app's sheets. */
object ColorRes {
    @JvmField val default_sub_theme_color = R.color.default_sub_theme_color
    @JvmField val cms_color_black_20 = R.color.cms_color_black_20
}

/** The icon font's glyphs, as texts. */
object ContentDescriptionStrings {
    @JvmField val ico_close = R.string.ico_close
}

/** Text appearances of the app's toolbars. */
object StyleRes {
    @JvmField val MyTitleText = R.style.MyTitleText
}
