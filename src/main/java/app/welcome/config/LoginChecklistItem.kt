package app.welcome.config

/** One check the shop's session management makes at login. */
data class LoginChecklistItem(
    val type: String = "",
    val isEnabled: Boolean = false,
)
