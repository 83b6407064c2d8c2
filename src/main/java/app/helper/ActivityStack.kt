/*
 * Tracks open activities through lifecycle callbacks. Each activity is added when it is created
 * and removed when it is destroyed, so the list stays in creation order.
 */
package app.helper

import android.app.Activity
import android.app.Application
import android.os.Bundle

/** The app's activities that are open, the oldest first (the application registers it as it starts). */
object ActivityStack : Application.ActivityLifecycleCallbacks {
    /**
     * The list is public and mutable, and the newest activity is its last element.
     */
    val activities = mutableListOf<Activity>()

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        activities += activity
    }

    override fun onActivityDestroyed(activity: Activity) {
        activities -= activity
    }

    /**
     * The other lifecycle stages do not change which activities are in the list.
     */
    override fun onActivityStarted(activity: Activity) = Unit
    override fun onActivityResumed(activity: Activity) = Unit
    override fun onActivityPaused(activity: Activity) = Unit
    override fun onActivityStopped(activity: Activity) = Unit
    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) = Unit
}
