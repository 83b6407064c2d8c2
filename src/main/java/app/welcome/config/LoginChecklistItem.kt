package app.welcome.config

/**
 * One entry of the session management login checklist in the remote config.
 */
data class LoginChecklistItem(
    val name: String = "",
    val isEnable: Boolean = false
)
