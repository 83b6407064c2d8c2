/*
 * Every field has a default, so an SdkSetting with nothing set is disabled, with a null app id and
 * an empty key.
 */
package configdata

/**
 * The third-party SDKs the app may start, each switched on or off by the settings.
 */
data class ThirdPartySdkConfig(
    val sdkSettings: List<SdkSetting> = emptyList()
) {
    data class SdkSetting(
        val name: String = "",
        val isEnabled: Boolean = false,
        val appId: Int? = null,
        val appKey: String = ""
    )
}
