package app.startup

import android.app.Application
import app.lifecycle.AppLifecycleHook

/**
 * A task run during app startup.
 */
internal interface AppStartupTask: AppLifecycleHook{

    /**
     * Initializes this task.
     *
     * @param application Application instance.
     */
    fun initialize(application: Application)

    /**
     * Tag of this task.
     */
    fun getTag(): String
}
