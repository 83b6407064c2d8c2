package app.welcome.config

/** One entry of the outfit module's settings. */
data class OutfitModuleMetaData(
    val key: String = "",
    val value: String = "",
)
