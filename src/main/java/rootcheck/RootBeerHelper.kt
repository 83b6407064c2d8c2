/*
 * Checks disk for root files. anyPathExists stops at the first path that exists and logs only that
 * one; hasBinary tries name in each root folder, e.g. "su" at /data/local/su first, and logs once
 * when it finds it.
 */
package rootcheck

import android.content.Context
import java.io.File
import rootlog.RootLogger

/** File checks of the rooted-device check. */
class RootBeerHelper(context: Context) {

    /** True when any of [paths] exists. */
    fun anyPathExists(paths: MutableList<String>): Boolean =
        paths.any { path -> File(path).exists().also { if (it) RootLogger.log("$path exists") } }

    companion object {
        /** True when a binary called [name] is in one of the root tools' folders. */
        fun hasBinary(name: String): Boolean =
            RootBeerConstants.nativeRootPaths().any { File(it + name).exists() }
                .also { if (it) RootLogger.logDetected() }
    }
}
