package app.ui

/** Keys of the colours a shop's CMS theme can set. */
enum class ThemeColorKey {
    mainThemeColor,
    subThemeColor,
    keyWordTagTextColor,
}
