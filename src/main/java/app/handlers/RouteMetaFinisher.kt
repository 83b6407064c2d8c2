/*
 * Navigates to the intercepted route from the holder activity, then finishes that activity so it
 * is removed from the back stack.
 */
package app.handlers

import com.torlanix.ContentFragmentHolderActivity
import com.torlanix.nineyirouter.RouteMeta

class RouteMetaFinisher(
    private val activity: ContentFragmentHolderActivity,
) : (RouteMeta) -> Unit {

    override fun invoke(meta: RouteMeta) {
        meta.navigate(activity, null)
        activity.finish()
    }

}
