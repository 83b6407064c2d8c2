/*
 * Writes the root check's messages to logcat at debug level.
 */
package rootlog

import android.util.Log

/** The rooted-device check's log. */
object RootLogger {
    fun log(message: String) {
        Log.d("RootDetector", message)
    }

    fun logDetected() = log("root detected")
}
