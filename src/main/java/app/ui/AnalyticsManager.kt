package app.ui

import android.graphics.Color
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

    /** Shows view as the action bar of activity, in place of its title. */
    fun setCustomActionBar(view: android.view.View, activity: androidx.appcompat.app.AppCompatActivity?) {
        activity?.supportActionBar?.apply {
            setDisplayShowTitleEnabled(false)
            setDisplayShowCustomEnabled(true)
            customView = view
        }
    }

    private fun parse(color: String?): Int? =
        color?.takeIf { it.isNotBlank() }?.let { runCatching { Color.parseColor(it) }.getOrNull() }

    companion object {
        private val instance = AnalyticsManager()

        @JvmStatic
        fun getInstance(): AnalyticsManager = instance
    }
}
