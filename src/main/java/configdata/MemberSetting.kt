package configdata

/**
 * When enabled, a logged-in member also needs an outer member id from the shop's own system.
 */
data class MemberSetting(
    val isEnabled: Boolean = false
)
