package configdata

/**
 * Theme colours by colour key name, e.g. "mainThemeColor" to "#E4007F".
 */
data class ThemeSetting(
    val themeColor: Map<String, String> = emptyMap()
)
