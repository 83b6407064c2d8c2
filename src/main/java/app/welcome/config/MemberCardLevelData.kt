package app.welcome.config

/** CMS look and home-page card module of one member card level. */
data class MemberCardLevelData(
    val memberCardLevel: Int = 0,
    val visualData: CmsState? = null,
    val moduleConfig: Map<String, Any>? = null,
)
