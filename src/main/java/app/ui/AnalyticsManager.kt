/*
 * Resolves theme colours and styles views with them, through one shared instance. Every colour
 * lookup goes through getColor: first the CMS data's string under the key, then the theme map's
 * entry, then the given default, with each candidate checked by parse(). main() supplies the main
 * theme colour, and the many button methods reduce to three styles built by style(): primary,
 * secondary and disabled. Colours with a luminance above 0.7 count as light, so they get black
 * text or are blended 40% toward black. Many methods are aliases of one body, so changing that
 * body changes every caller of its aliases.
 */
package app.ui

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.widget.Button
import androidx.core.content.ContextCompat
import androidx.core.graphics.ColorUtils
import com.torlanix.base.config.AppConfig
import com.torlanix.cms.CmsContext

/** Resolves the colours of the shop's theme: its CMS colours first, then its theme setting. */
class AnalyticsManager private constructor() {

    /**
     * The CMS colour under key, else the theme setting's colour under key, else defaultColor.
     * Colours are "#RRGGBB" or "#AARRGGBB" texts; one that does not parse is skipped.
     */
    fun getColor(defaultColor: Int, key: String, themeColors: Map<String, String>): Int =
        parse(CmsContext.getInstance().data.get(key)?.takeIf { it.isJsonPrimitive }?.asString)
            ?: parse(themeColors[key])
            ?: defaultColor

    /** The theme's colour under key, else the colour resource defaultColorRes. */
    fun themeColor(key: String, defaultColorRes: Int): Int =
        getColor(ContextCompat.getColor(AppConfig.context, defaultColorRes), key, AppConfig.themeColor)

    /** The theme's main colour under key, else the colour resource defaultColorRes. */
    fun mainThemeColor(key: String, defaultColorRes: Int): Int = themeColor(key, defaultColorRes)

    /** color, darkened when it is too light to read on white. */
    fun adjustForContrast(color: Int): Int =
        if (ColorUtils.calculateLuminance(color) > 0.7) ColorUtils.blendARGB(color, Color.BLACK, 0.4f) else color

    /** Gives a view of its own (a header's button) the theme's main colour. */
    fun addView(view: android.widget.TextView) = view.setTextColor(getAccentColor(view.currentTextColor))

    /** The theme's accent (main) colour, else defaultColor. */
    fun getAccentColor(defaultColor: Int): Int = getColor(defaultColor, ThemeColors.main(), AppConfig.themeColor)

    /** The theme's colour under key, else the colour resource defaultColorRes. */
    fun getColorByKey(defaultColorRes: Int, key: String): Int = themeColor(key, defaultColorRes)

    /** A main action: white text on the main theme colour. */
    fun setPrimaryButtonStyle(button: Button) = style(button, main(), main(), Color.WHITE)

    /** A second action: main theme colour text and border on white. */
    fun setSecondaryButtonStyle(button: Button) = style(button, Color.WHITE, main(), adjustForContrast(main()))

    /** A popup's main button (the expired code's resend): the primary style. */
    fun trackClick(button: Button) = setPrimaryButtonStyle(button)

    /** A coupon's points exchange button, when it can be pressed: the primary style. */
    fun applyButtonTheme(button: Button) = setPrimaryButtonStyle(button)

    /** A product cell's add-to-cart button: the primary style. */
    fun setupButton(button: Button) = setPrimaryButtonStyle(button)

    /** A popup's second button: the secondary style. */
    fun trackView(button: Button) = setSecondaryButtonStyle(button)

    /** An action that can't be taken: grey. */
    /** A button that can be pressed, or looks as if it can't. */
    fun setEnabledStyle(button: Button) = setPrimaryButtonStyle(button)

    fun setDisabledStyle(button: Button) = setDisabledButtonStyle(button)

    /**
     * A fixed grey whatever the theme: light grey fill and border with grey text.
     */
    fun setDisabledButtonStyle(button: Button) = style(button, Color.parseColor("#DDDDDD"), Color.parseColor("#DDDDDD"), Color.GRAY)

    /**
     * The main colour is looked up under ThemeColors.main()'s key, falling back to the
     * default_main_theme_color resource. It is looked up again on every call, so a theme change
     * shows on the next style.
     */
    private fun main(): Int = themeColor(ThemeColors.main(), com.torlanix.R.color.default_main_theme_color)

    /** The shop's main theme colour. */
    fun primaryColor(): Int = main()

    /** A text colour readable on the main theme colour: white, or black on a light one. */
    fun primaryTextColor(): Int = if (ColorUtils.calculateLuminance(main()) > 0.7) Color.BLACK else Color.WHITE

    /**
     * Replaces the button's background with a new rounded drawable on each call, so any earlier
     * background, a selector included, is lost.
     */
    private fun style(button: Button, background: Int, border: Int, text: Int) {
        button.background = GradientDrawable().apply {
            setColor(background)
            // The border width is the density truncated to whole pixels, and at least 1: density
            // 2.75 gives 2, and density 0.75 gives 1.
            setStroke((button.resources.displayMetrics.density).toInt().coerceAtLeast(1), border)
            // The corner radius is 4 dp, so density 3 gives 12 px.
            cornerRadius = 4 * button.resources.displayMetrics.density
        }
        // Clears any tint, so the drawable's own colours show instead of being recoloured.
        button.backgroundTintList = null
        button.setTextColor(text)
    }

    /** Shows view as the action bar of activity, in place of its title. */
    fun setCustomActionBar(view: android.view.View, activity: androidx.appcompat.app.AppCompatActivity?) {
        // A null activity, or one without a support action bar, is left unchanged.
        activity?.supportActionBar?.apply {
            setDisplayShowTitleEnabled(false)
            setDisplayShowCustomEnabled(true)
            customView = view
        }
    }

    /**
     * Null, blank, or text that Color.parseColor rejects gives null, so getColor moves on to its
     * next source; "#GG0000", for example, falls through.
     */
    private fun parse(color: String?): Int? =
        color?.takeIf { it.isNotBlank() }?.let { runCatching { Color.parseColor(it) }.getOrNull() }

    /** A dialog's action text in the shop's main theme colour. */
    fun applyButtonStyle(view: android.widget.TextView) =
        view.setTextColor(getColor(ThemeColors.defaultColor(), "mainThemeColor", com.torlanix.base.config.AppConfig.themeColor))

    /** A text colour that is color in every state. */
    fun getColorStateList(color: Int): android.content.res.ColorStateList = android.content.res.ColorStateList.valueOf(color)

    /** A figure's colour (points, balances): the theme's accent colour, else defaultColor. */
    fun resolveColor(defaultColor: Int): Int = getAccentColor(defaultColor)

    /** A price's colour: the theme's colour of priceColorType, else defaultColor. */
    /** A colour of the theme's colour style ([colorStyle]), or the default colour. */
    fun getColor(defaultColor: Int, defaultColorRes: Int, colorStyle: String): Int = getPriceTextColor(defaultColor, defaultColorRes, colorStyle)

    /**
     * The three-argument getColor(defaultColor, defaultColorRes, colorStyle) overload also lands
     * here. priceColorType is the key looked up in the CMS data and then in the theme map.
     */
    fun getPriceTextColor(defaultColor: Int, defaultColorRes: Int, priceColorType: String): Int =
        getColor(defaultColor, priceColorType, com.torlanix.base.config.AppConfig.themeColor)

    /** The theme's main colour, else defaultColor. */
    fun getThemeColor(defaultColor: Int): Int = getAccentColor(defaultColor)

    /** The colour points are shown in: the theme's point colour, else defaultColor. */
    fun getPointColor(defaultColor: Int): Int = getColor(defaultColor, "pointColor", AppConfig.themeColor)

    /** The point swap link's text: the main theme colour. */
    val swapTextColor: Int get() = main()

    /** The point swap link's background: a light tint of the main theme colour with its border. */
    fun getSwapBackground(context: android.content.Context): android.graphics.drawable.Drawable = GradientDrawable().apply {
        // Alpha 0x1A is 26 of 255, about a tenth opaque, drawn inside a fully opaque border.
        setColor(ColorUtils.setAlphaComponent(main(), 0x1A))
        setStroke(context.resources.displayMetrics.density.toInt().coerceAtLeast(1), main())
    }

    /** A promotion tag in colorCode: its text and a thin border of that colour. */
    fun setTagColor(tag: android.widget.TextView, colorCode: String?) {
        // A missing or unreadable colour code leaves the tag untouched.
        val color = parse(colorCode) ?: return
        tag.setTextColor(color)
        // The new drawable replaces any earlier background of the tag.
        tag.background = GradientDrawable().apply { setStroke(tag.resources.displayMetrics.density.toInt().coerceAtLeast(1), color) }
    }

    // The member zone's rows.

    /** A highlight (a count above zero, a sub hint): the main theme colour, else defaultColor. */
    fun getHighlightTextColor(defaultColor: Int): Int = getAccentColor(defaultColor)

    fun getHighlightColor(): Int = main()

    /**
     * Uses main() directly, so unlike addView the view's current text colour is never a fallback.
     */
    fun setHighlightTextColor(view: android.widget.TextView) = view.setTextColor(main())

    /** The band behind the member card: the main theme colour. */
    fun getDecorateBgColor(): Int = main()

    /** A row's plain text colour: the theme's regular colour, else defaultColor. */
    fun getColorOnDialogFullText(defaultColor: Int): Int = getColor(defaultColor, theme.ThemeColorType.regularColor.name, AppConfig.themeColor)

    /** A notice in the regular colour, or emphasised in the main theme colour. */
    fun setCMSColorOnDialogFullTextGeneral(view: android.widget.TextView) =
        view.setTextColor(getColorOnDialogFullText(ContextCompat.getColor(view.context, com.torlanix.R.color.cms_color_black_40)))

    fun setCMSColorOnDialogFullTextEmphasis(view: android.widget.TextView) = view.setTextColor(main())

    /**
     * Same lookup as getAccentColor: the main colour key, then defaultColor.
     */
    fun getCMSColorOnDialogFullTextEmphasis(defaultColor: Int): Int = getAccentColor(defaultColor)

    /** The theme's colour under key, else defaultColor (defaultColorRes names it). */
    fun getColorByType(defaultColor: Int, defaultColorRes: Int, key: String): Int = getColor(defaultColor, key, AppConfig.themeColor)

    /** The LINE binding's next step once the member agrees: the primary style. */
    fun applyPositiveButtonStyle(button: Button) = setPrimaryButtonStyle(button)

    /** The member data cover's display button: the primary style. */
    fun track(button: Button) = setPrimaryButtonStyle(button)

    /** A button that can be pressed (the orders button with orders to show), or one shown greyed. */
    fun setActiveButtonStyle(button: Button) = setPrimaryButtonStyle(button)

    /**
     * Greys the button through setDisabledButtonStyle, as setDisabledStyle does.
     */
    fun setInactiveButtonStyle(button: Button) = setDisabledButtonStyle(button)

    /** A block title of the dashboard, in the theme's regular colour. */
    fun trackView(view: android.widget.TextView) = view.setTextColor(getColorOnDialogFullText(view.currentTextColor))

    companion object {
        // Created once when the class loads; getInstance(), instance() and getTheme() all return
        // this same object.
        private val instance = AnalyticsManager()

        @JvmStatic
        fun getInstance(): AnalyticsManager = instance

        @JvmStatic
        fun instance(): AnalyticsManager = instance

        /** The theme's styles, under the name the points page uses. */
        @JvmStatic
        fun getTheme(): AnalyticsManager = instance
    }
}
