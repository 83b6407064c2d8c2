package e8

import com.torlanix.base.config.AppConfig

/** Who and where an event comes from: the device, the app build and the signed-in user. */
data class EventContext(
    val deviceId: String,
    val appVersion: String,
    val scope: String,
    val versionCode: String,
    val environmentName: String,
    val environment: String,
    val guid: String,
    val userId: String,
    val sdkVersion: String,
    val deviceModel: String,
    val packageName: String = AppConfig.getAppPackageName(),
    val platform: String = "Android",
)
