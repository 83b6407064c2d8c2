package configdata

/**
 * The servers the app talks to, read from the encrypted server_setting resource.
 */
data class ServerSetting(
    val apiServer: String = "",
    val appServer: String = "",
    val webServer: String = "",
    val cdnServer: String = "",
    val api2Server: String = "",
    val eCouponServer: String = "",
    val cmsServer: String = "",
    val trackingServer: String = "",
    val graphQLServer: String = "",
    val appCdnServer: String = "",
    val ftsApiServer: String = "",
    val isGraphQLServerPersistedQuery: Boolean = false,
    val designCloudApiServer: String = "",
    val designCloudStaticServer: String = "",
    val cloudServerEnv: String = "KERNEL_DEFAULT",
    val isDevServer: Boolean = false
)
