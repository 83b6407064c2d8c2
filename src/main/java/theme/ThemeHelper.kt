/*
 * A singleton that supplies the button style: text always white, and a background rectangle with
 * rounded corners filled with the theme's main colour, which falls back to the default resource.
 */
package theme

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import app.ui.AnalyticsManager
import app.ui.ThemeColors

/** The shop's theme for buttons: white text on the main theme colour. */
class ThemeHelper private constructor() {
    fun getButtonTextColor(): Int = Color.WHITE

    /**
     * Builds a new drawable on each call, so buttons never share one.
     */
    fun getButtonBackground(context: Context): Drawable = GradientDrawable().apply {
        setColor(AnalyticsManager.getInstance().themeColor(ThemeColors.main(), com.torlanix.R.color.default_main_theme_color))
        // 4 dp converted to pixels, so at density 3 the radius is 12 px.
        cornerRadius = 4 * context.resources.displayMetrics.density
    }

    companion object {
        private val instance = ThemeHelper()

        @JvmStatic
        fun getInstance(): ThemeHelper = instance
    }
}
