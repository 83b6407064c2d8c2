/*
 * A process-wide singleton: instance() always returns the same object, so every screen reads and
 * changes one shared sign-in state.
 */
package login

/**
 * The state of a sign-in with the shop's third-party account: the access token its page handed
 * back ("" until then), whether the screen waits for it, and whether deep links can bring it.
 */
class LoginManager private constructor() {
    /**
     * Nullable, yet starts as the empty string, so readers must handle both.
     */
    var accessToken: String? = ""
    var thirdPartyLoginPending = false
    var deepLinkEnabled = false

    companion object {
        private val instance = LoginManager()

        @JvmStatic
        fun instance(): LoginManager = instance
    }
}
