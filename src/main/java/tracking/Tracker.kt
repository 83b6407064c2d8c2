/*
 * A singleton that sends two events through Analytics, both under the fixed category
 * force_reset_password.
 */
package tracking

/** The forced password reset form's events, sent as the app's analytics events. */
class Tracker private constructor() {
    /** The new password broke the shop's rules. */
    fun reportInvalidInput() = Analytics.getInstance().sendEvent(CATEGORY, "invalid_input")

    /** The new password went to the shop. */
    fun reportSubmit() = Analytics.getInstance().sendEvent(CATEGORY, "submit")

    companion object {
        // Shared by both events, so changing it moves both reports to a new category.
        private const val CATEGORY = "force_reset_password"
        private val instance = Tracker()

        @JvmStatic
        fun getInstance(): Tracker = instance
    }
}
