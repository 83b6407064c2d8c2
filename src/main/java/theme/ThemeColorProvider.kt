/*
 * A process-wide singleton whose resolveColor returns its argument unchanged, so callers get
 * exactly the colour they pass.
 */
package theme

/** The colours of the shop's theme; the theme changes no colour the points history uses. */
class ThemeColorProvider private constructor() {
    fun resolveColor(color: Int): Int = color

    companion object {
        private val instance = ThemeColorProvider()

        @JvmStatic
        fun getInstance(): ThemeColorProvider = instance
    }
}
