/*
 * Result of one security check, as passed to requestState callbacks.
 */
package app.security

data class SecureState(
        val isSecure: Boolean,
        val isRooted: Boolean,
        val isAdbEnable: Boolean,
        val shouldIgnoreSecuritySetting: Boolean,
)
