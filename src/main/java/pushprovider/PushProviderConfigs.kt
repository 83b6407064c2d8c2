/*
 * Three switches read the shop's SDK settings by name; each is on only when the setting exists and
 * its isEnabled is true, so a missing setting means off.
 */
package pushprovider

import com.torlanix.base.config.AppConfig

/** Whether the shop's settings turn the Appier push SDK on. */
object AppierConfig {
    @JvmStatic
    fun isEnabled(): Boolean = AppConfig.getSdkSetting("Appier")?.isEnabled == true
}

/** Whether the shop's settings turn the Emarsys push SDK on. */
object EmarsysConfig {
    @JvmStatic
    fun isEnabled(): Boolean = AppConfig.getSdkSetting("Emarsys")?.isEnabled == true
}

/** Whether the shop's settings turn the Insider push SDK on. */
object InsiderConfig {
    @JvmStatic
    fun isEnabled(): Boolean = AppConfig.getSdkSetting("Insider")?.isEnabled == true
}
