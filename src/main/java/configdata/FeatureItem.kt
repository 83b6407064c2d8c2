package configdata

/**
 * A feature switch; name is the entry name of a [FeatureType].
 */
data class FeatureItem(
    val name: String = "",
    val isEnabled: Boolean = false
)
