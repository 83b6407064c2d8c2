/*
 * Stores two third-party auth flags, both false by default, in a private preferences file, shared
 * through one process-wide instance.
 */
package app.thirdparty.auth

import android.content.Context
import android.content.SharedPreferences

class ThirdPartyAuthSettings(
    context: Context,
) {
    /**
     * The preferences file is opened only on first access, through PrefsProvider.
     */
    private val prefs by lazy(PrefsProvider(context))

    var isThirdPartyAuthEnable by PreferenceDelegate(prefs, "com.torlanix.thirdparty.auth.isThirdPartyAuthEnable", false)

    var isUseThirdPartyLogin by PreferenceDelegate(prefs, "com.torlanix.thirdparty.auth.isUseThirdPartyLogin", false)

    private class PrefsProvider(
        private val context: Context,
    ) : () -> SharedPreferences {
        override fun invoke(): SharedPreferences = context.getSharedPreferences("com.torlanix.thirdparty.auth", Context.MODE_PRIVATE)
    }

    companion object {
        private var instance: ThirdPartyAuthSettings? = null

        /**
         * Only the first call's context builds the instance; later calls return it and ignore
         * their context.
         */
        fun getInstance(context: Context): ThirdPartyAuthSettings {
            return instance ?: synchronized(this) {
                instance ?: ThirdPartyAuthSettings(context).also {
                    instance = it
                }
            }
        }
    }
}
