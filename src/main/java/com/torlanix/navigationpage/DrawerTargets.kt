/*
 * Resolves a drawer row's target string in three steps. A string with a URI scheme is handed to
 * the custom URL navigation action. Otherwise it is taken as a class name: a Fragment subclass
 * replaces the host's content frame through FragmentNavigator, and an Activity subclass is started
 * with the bundle as extras. The Boolean tells callers whether anything opened, which they use to
 * decide whether to close the drawer.
 */
package com.torlanix.navigationpage

import android.app.Activity
import android.content.Intent
import android.net.Uri
import app.navigation.NavigationActionHandler
import com.torlanix.data.model.customui.NavigationAction
import android.os.Bundle
import android.view.View
import a6.FragmentNavigator
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import app.handlers.CmsResourceIds

/**
 * Opens what a drawer row names: a link the way a custom URL action goes (the app's links, then
 * outside links, else the app's web page), a fragment in the host's content, an activity. False
 * when it names no screen of the app.
 */
fun openDrawerTarget(host: FragmentActivity, navigateName: String, bundle: Bundle?): Boolean {
    // A dotted class name has no colon, so its scheme is null; any string like "scheme:..." counts
    // as a link and always returns true.
    if (Uri.parse(navigateName).scheme != null) {
        NavigationActionHandler(host).handleAction(NavigationAction.NavToCustomUrl, navigateName)
        return true
    }
    // A name that is not a loadable class returns false.
    val screen = runCatching { Class.forName(navigateName) }.getOrNull() ?: return false
    when {
        // A Fragment opens only when the host has a content frame; otherwise it falls through,
        // fails the Activity check and returns false.
        Fragment::class.java.isAssignableFrom(screen) && host.findViewById<View>(CmsResourceIds.content_frame) != null ->
            FragmentNavigator().also {
                // The fragment is built through the host's fragment factory and class loader; a
                // null bundle leaves its arguments null.
                it.fragment = host.supportFragmentManager.fragmentFactory.instantiate(host.classLoader, navigateName)
                    .apply { arguments = bundle }
                it.containerId = CmsResourceIds.content_frame
            }.navigate(host)
        // The bundle, when given, becomes the intent's extras.
        Activity::class.java.isAssignableFrom(screen) ->
            host.startActivity(Intent(host, screen).apply { bundle?.let { putExtras(it) } })
        else -> return false
    }
    // Reached only by the fragment and activity branches.
    return true
}
