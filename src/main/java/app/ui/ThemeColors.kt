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

    /** The theme key of a toolbar's title colour: the colour drawn on the main colour. */
    @JvmStatic
    fun titleColor(): String = sub()

    /** The theme key of a toolbar's icon colour. */
    @JvmStatic
    fun iconColor(): String = sub()

    /** The default colour of a title, where the theme sets none. */
    @JvmStatic
    fun getDefaultColor(): Int = android.graphics.Color.parseColor("#333333")

    /** The background of a page's content. */
    @JvmStatic
    fun getBackgroundColor(): Int = background()

    fun background(): Int = ContextCompat.getColor(AppConfig.context, R.color.scan_result_background)

    /** The background of a list's links (the promotion page's "more"): the page's background. */
    @JvmStatic
    fun backgroundColor(): Int = background()

    @JvmStatic
    fun defaultColor(): Int = ContextCompat.getColor(AppConfig.context, R.color.default_main_theme_color)

    @JvmStatic
    fun getInstance(): ThemeColors = this

    /**
     * The theme's colour for a default colour resource: "default_sub_theme_color" reads the
     * theme's "subThemeColor", else the resource's own colour.
     */
    fun getThemeColor(setting: configdata.ThemeSetting, colorRes: Int): Int {
        val context = AppConfig.context
        val key = context.resources.getResourceEntryName(colorRes).removePrefix("default_")
            .split('_').mapIndexed { i, part -> if (i == 0) part else part.replaceFirstChar { it.uppercase() } }
            .joinToString("")
        return AnalyticsManager.getInstance().getColor(ContextCompat.getColor(context, colorRes), key, setting.themeColor)
    }

    /** The theme's colour under key; else defaultColor, or colorRes's colour when defaultColor is 0. */
    fun getCustomColor(defaultColor: Int, colorRes: Int, key: String): Int {
        val fallback = if (defaultColor != 0) defaultColor else ContextCompat.getColor(AppConfig.context, colorRes)
        return AnalyticsManager.getInstance().getColor(fallback, key, AppConfig.themeColor)
    }
}
