package app.welcome.config

/**
 * One key and value of the outfit module's metadata in the remote config.
 */
data class OutfitModuleMetaData(
    val key: String = "",
    val value: String = ""
)
