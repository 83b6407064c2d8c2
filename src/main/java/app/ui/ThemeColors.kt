package app.ui

import androidx.core.content.ContextCompat
import com.torlanix.R
import com.torlanix.base.config.AppConfig

/** The app's own theme colours, used where the shop sets none. */
object ThemeColors {
    /** The theme key of the main colour. */
    @JvmStatic
    fun main(): String = ThemeColorKey.mainThemeColor.name

    /** The theme key of the colour drawn on the main colour. */
    @JvmStatic
    fun sub(): String = ThemeColorKey.subThemeColor.name

    @JvmStatic
    fun defaultColor(): Int = ContextCompat.getColor(AppConfig.context, R.color.default_main_theme_color)
}
