/*
 * Tests the FLAG_DEBUGGABLE bit of the running app's ApplicationInfo, which it reads through
 * AppConfig.context on every call.
 */
package debug

import android.content.pm.ApplicationInfo
import com.torlanix.base.config.AppConfig

/** Whether this is a debuggable build, which turns on the developers' tools (web view debugging). */
object DebugFlags {
    @JvmStatic
    fun isEnabled(): Boolean = (AppConfig.context.applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE) != 0
}
