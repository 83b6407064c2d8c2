/*
 * One shared instance answers theme lookups: it passes colour lookups to AnalyticsManager and
 * button styling to ThemeHelper.
 */
package ui

import android.content.Context
import android.graphics.drawable.Drawable
import app.ui.AnalyticsManager
import app.ui.ThemeColors
import com.torlanix.R
import theme.ThemeHelper

/** The shop's theme as the app's sheets draw it: the main colour, a colour by key, the buttons' look. */
class AnalyticsController private constructor() {
    /**
     * The main colour falls back to the app's default main theme colour resource.
     */
    fun themeColor(): Int = resolveColor(ThemeColors.main(), R.color.default_main_theme_color)

    /** The theme's colour under key, else the colour resource defaultColorRes. */
    fun resolveColor(key: String, defaultColorRes: Int): Int = AnalyticsManager.getInstance().themeColor(key, defaultColorRes)

    fun buttonBackground(context: Context): Drawable = ThemeHelper.getInstance().getButtonBackground(context)

    fun buttonTextColor(): Int = ThemeHelper.getInstance().getButtonTextColor()

    companion object {
        // Created eagerly with the companion; the private constructor keeps it the only instance.
        private val instance = AnalyticsController()

        @JvmStatic
        fun getInstance(): AnalyticsController = instance
    }
}
