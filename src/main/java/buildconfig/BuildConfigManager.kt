package buildconfig

import android.content.pm.ApplicationInfo
import com.torlanix.base.config.AppConfig

/** What the app's build says of itself. */
object BuildConfigManager {
    /** Whether this is a debuggable build. */
    fun isDebugging(): Boolean = (AppConfig.context.applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE) != 0
}
