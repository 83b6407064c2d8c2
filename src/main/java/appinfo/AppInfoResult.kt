package appinfo

/** What the shop says about this app's release: the text of its update dialog, and whether updating is required. */
data class AppInfoResult(
    val message: String = "",
    val forceUpdate: Boolean = false,
)
