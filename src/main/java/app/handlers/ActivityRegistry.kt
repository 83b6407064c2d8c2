package app.handlers

import android.app.Activity

/** Keeps the activity on screen where AppState's holders read it. */
object ActivityRegistry {
    @JvmStatic
    fun setCurrentActivity(activity: Activity?) {
        AppState.activity = activity
    }
}
