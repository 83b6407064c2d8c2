package app.welcome.config

/** Whether members can share an invite code. */
data class PromoteCodeSetting(val enabled: Boolean = false)
