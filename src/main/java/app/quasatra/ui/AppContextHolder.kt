/*
 * Marked volatile so that a context set on one thread is seen by callbacks on other threads; it
 * stays null until set.
 */
package app.quasatra.ui

import android.content.Context

/** The application's context for the design-cloud pages' callbacks; set when the app starts. */
object AppContextHolder {
    @Volatile
    var appContext: Context? = null
}
