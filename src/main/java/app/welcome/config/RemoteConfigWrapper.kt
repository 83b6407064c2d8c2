/*
 * Pairs an optional RemoteConfig with a persisted-query flag that defaults to off.
 */
package app.welcome.config

data class RemoteConfigWrapper(
    val remoteConfig: RemoteConfig? = null,
    val isPersistedQueryEnabled: Boolean = false
)
