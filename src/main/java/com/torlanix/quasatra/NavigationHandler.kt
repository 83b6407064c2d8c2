/*
 * Handles navigation requests from the QuasaTra screen by asking the registered deep-link resolver
 * for an action to run on the activity. When no handler is registered or nothing matches, it opens
 * the raw uri through AppUtils.
 */
package com.torlanix.quasatra

import com.quasatra.app.androiduicore.presentation.navigation.NavigationInfo
import com.torlanix.utils.AppUtils
import deeplink.DeepLinkRegistry
import routing.DeepLinkResolver

internal class NavigationHandler(private val activity: QuasaTraActivity) : (NavigationInfo?) -> Unit {
    override fun invoke(p1: NavigationInfo?) {
        val uri = p1?.uri
        val action = DeepLinkRegistry.handler?.let { (it as DeepLinkResolver).resolve(p1?.uri) }
        if (action != null) {
            action.execute(activity)
        } else {
            AppUtils.openUrl(activity, uri, false)
        }
    }
}
