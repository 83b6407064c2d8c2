package app.config

/** The member's session switches, under the name the coupon detail's take button uses: member.FeatureFlags'. */
object FeatureFlags {
    /** Whether a member is signed in on this device. */
    @JvmStatic
    fun isLoggedIn(): Boolean = member.FeatureFlags.isLoggedIn()
}
