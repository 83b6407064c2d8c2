/*
 * Implementations receive the Application in init and set themselves up there.
 */
package app.lifecycle

import android.app.Application

/** A part of the app that sets itself up when the app starts. */
interface AppLifecycleHook {
    fun init(context: Application)
}
