package app.coupon2

/**
 * Carries a coupon's id and kind, with its start and end times as Long values.
 */
data class CouponCheckData(
    val id: Int,
    val startDate: Long,
    val endDate: Long,
    val kind: String,
)
