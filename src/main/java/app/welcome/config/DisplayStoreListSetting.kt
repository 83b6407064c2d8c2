package app.welcome.config

/** Whether the list of physical stores shows. */
data class DisplayStoreListSetting(val enabled: Boolean = false)
