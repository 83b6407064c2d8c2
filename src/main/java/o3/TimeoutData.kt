package o3

/** How long something took (ms) against its warning and critical thresholds. */
data class TimeoutData(
    val time: Long,
    val warningThreshold: Int,
    val criticalThreshold: Int,
    val isExceededCriticalThreshold: Boolean,
)
