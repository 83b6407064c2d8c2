package remoteconfig

import android.content.Context
import android.content.SharedPreferences
import app.thirdparty.auth.PreferenceDelegate
import app.thirdparty.auth.TypedPreferenceDelegate
import com.google.gson.reflect.TypeToken

/**
 * The app version filter of the remote config: reads the keys that app.remoteconfig.RemoteConfig
 * writes for monitorApiResponseTime, in the same file. Unset reads as off, with no excluded
 * version.
 */
class RemoteConfigPrefs(context: Context) {

    private val prefs: SharedPreferences by lazy {
        context.getSharedPreferences("com.torlanix.base.config.remoteconfig.prefs", Context.MODE_PRIVATE)
    }

    val isVersionFilterEnabled: Boolean by PreferenceDelegate(
        prefs,
        "com.torlanix.base.config.remoteconfig.monitorApiResponseTime.isEnable",
        false
    )

    /** Excluded app versions such as "5.12"; stored as a JSON array. */
    val excludedVersions: List<String> by TypedPreferenceDelegate(
        PreferenceDelegate(
            prefs,
            "com.torlanix.base.config.remoteconfig.monitorApiResponseTime.excludedAppVersions",
            "[]"
        ),
        object : TypeToken<List<String>>() {}.type
    )
}
