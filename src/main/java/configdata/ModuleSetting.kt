package configdata

/**
 * One module's switch with its value (a title or a link) and that value per language key.
 */
data class ModuleSetting(
    val isEnabled: Boolean = false,
    val value: String? = null,
    val localizedValues: Map<String, String>? = null,
    val pageId: String? = null
)
