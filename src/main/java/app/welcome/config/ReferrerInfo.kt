package app.welcome.config

/** The referrer the shop credits new members to. */
data class ReferrerInfo(val referrer: String = "")
