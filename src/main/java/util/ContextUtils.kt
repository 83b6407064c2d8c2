/*
 * Walks a view's chain of contexts to reach the activity that hosts it.
 */
package util

import android.app.Activity
import android.content.ContextWrapper
import android.view.View

object ContextUtils {
    /** The activity a view is shown in, through its context's wrappers; null when there is none. */
    @JvmStatic
    fun findActivity(view: View): Activity? {
        var context = view.context
        // Activity is itself a ContextWrapper, so it is tested first; any other wrapper is
        // unwrapped through baseContext, and a non-wrapper context ends the walk with null.
        while (context is ContextWrapper) {
            if (context is Activity) return context
            context = context.baseContext
        }
        return null
    }
}
