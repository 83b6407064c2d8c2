package o3

/** The device's network, standby and battery state when an event happened. */
data class DeviceStatus(
    val isNetworkConnected: Boolean,
    val connectionType: String,
    val appStandbyBucket: Int,
    val networkRestrictStatus: Int,
    val batteryLevel: Int,
    val isBatteryCharging: Boolean,
)
