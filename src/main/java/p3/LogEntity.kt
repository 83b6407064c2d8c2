package p3

import e8.LogField

/** One stored diagnostic event, waiting for upload; [id] is its row in the Agatha database. */
data class LogEntity(
    val id: Long = 0,
    val deviceId: String,
    val eventName: String,
    val eventPayload: List<LogField>,
    val timeMillis: Long,
    val userId: String,
    val scope: String,
    val versionCode: String,
    val packageName: String,
    val environmentName: String,
    val environment: String,
    val guid: String,
    val appVersion: String,
    val platform: String,
    val sdkVersion: String,
    val deviceModel: String,
)
