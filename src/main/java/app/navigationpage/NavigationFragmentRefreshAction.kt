/*
 * Acts as a callback that asks ShareHelper to reconfigure the fragment's sidebar whenever its
 * BooleanProvider argument yields a non-null value.
 */
package app.navigationpage

import com.torlanix.navigationpage.NavigationPageFragment
import event.BooleanProvider
import routing.ShareHelper

class NavigationFragmentRefreshAction(
    private val fragment: NavigationPageFragment,
) : (Any?) -> Unit {
    override fun invoke(it: Any?) {
        (it as BooleanProvider<*>).value()?.let { ShareHelper.configSidebar(fragment) }
    }
}
