package configdata

/**
 * Layout settings, read from the encrypted layout_setting resource.
 */
data class LayoutSetting(
    val appTheme: String = "",
    val productColumnCount: Int = 2,
    val themeSetting: ThemeSetting = ThemeSetting(),
    /** Sections of the side drawer in order: "Category", "RetailStore", "InfoModule". */
    val sidebarModules: List<String> = emptyList(),
    val enableSidebarStatusCache: Boolean = false,
    /** The member zone's links in order, by BrivaNorLinkType name, e.g. "LOYALTY_POINT", "CUSTOM_LINK", "LOGOUT". */
    val brivaNorLinkOrder: List<String> = emptyList(),
    /** The side drawer's style: "MultiLayer" for the multi-layer drawer, else the drawer's tree. */
    val sidebarStyle: String = "",
    /** The home's style: "DesignCloud" for the design cloud's main page (the site's home), else the shop's CMS home. */
    val homeStyle: String = "",
)
