/*
 * Holds the adult-content notice settings: the mode is kept in preferences, while the other values
 * live only in memory.
 */
package app.helper

import com.torlanix.base.config.AppConfig
import prefs.AdultCensorPrefs

/**
 * The shop's adult-content notice: censorMode 1 means the shop sells adult products and the
 * notice applies; its version, expiry and whether it can be dismissed come from the shop.
 */
object AdultCensorState {
    /**
     * Every read and write goes through the preferences, so the mode survives restarts.
     */
    var censorMode: Int
        get() = getSharedPreference().censorMode
        set(value) {
            getSharedPreference().censorMode = value
        }

    /**
     * These three values return to their defaults whenever the process starts again.
     */
    var expireTime = 0
    var versionCode = 0
    var cancelable = false

    /** Whether adult products' pictures and videos are hidden (the shop's censor mode is on). */
    @JvmStatic
    fun isCensored(): Boolean = censorMode == 1

    fun getSharedPreference(): AdultCensorPrefs = AdultCensorPrefs.get(AppConfig.context)
}
