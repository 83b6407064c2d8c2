/*
 * A Java-callable accessor that returns AppConfig's theme setting, read anew on each call.
 */
package theme

import com.torlanix.base.config.AppConfig
import configdata.ThemeSetting

object ThemeSettings {
    /** The shop's theme colours from layout_setting. */
    @JvmStatic
    fun current(): ThemeSetting = AppConfig.themeSetting
}
