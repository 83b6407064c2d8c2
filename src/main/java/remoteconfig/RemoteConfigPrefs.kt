/*
 * Reads the version filter settings straight from RemoteConfig on every access and keeps no copy,
 * so changes in the store show at the next read.
 */
package remoteconfig

import app.remoteconfig.RemoteConfig

/**
 * The app version filter of the remote config: its monitorApiResponseTime switch and excluded
 * versions (e.g. "5.12"), as the remote config store holds them.
 */
class RemoteConfigPrefs(private val config: RemoteConfig) {

    val isVersionFilterEnabled: Boolean
        get() = config.monitorApiResponseTimeIsEnable

    val excludedVersions: List<String>
        get() = config.monitorApiResponseTimeExcludedAppVersions
}
