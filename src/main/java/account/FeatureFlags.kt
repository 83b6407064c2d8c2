/*
 * Forwards the login check to member.FeatureFlags, so both names always agree.
 */
package account

/** The member's session switches, under the name the coupon detail's renderers use: member.FeatureFlags'. */
object FeatureFlags {
    @JvmStatic
    fun isLoggedIn(): Boolean = member.FeatureFlags.isLoggedIn()
}
