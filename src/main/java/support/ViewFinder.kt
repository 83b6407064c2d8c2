/*
 * Creates delegates that find a view by id on first read and then cache it.
 */
package support

import android.app.Activity
import android.view.View
import kotlin.properties.ReadOnlyProperty

/** Views of an activity looked up by id on first use. */
object ViewFinder {
    fun <T : View> bindView(activity: Activity, id: Int): ReadOnlyProperty<Any?, T> {
        var view: T? = null
        // The cached view is kept for the delegate's life, so a view that replaces it later is not
        // seen.
        return ReadOnlyProperty { _, _ -> view ?: activity.findViewById<T>(id).also { view = it } }
    }
}
