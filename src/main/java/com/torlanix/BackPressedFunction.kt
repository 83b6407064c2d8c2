/*
 * Decides what the back button does in MainActivity. It receives a callback that can hand the
 * press on. Checks run in this order: a non-empty back stack, then the first fragment that is a
 * BackPressedHandler, then three top-level fragments in the content frame, and otherwise
 * navigation to ShopMainFragmentV2. On those top-level fragments a first press sets isExitPending,
 * shows a leaving toast and schedules ResetExitRunnable after two seconds. A press while the flag
 * is still set calls disableAndDispatch.
 */
package com.torlanix

import a6.FragmentNavigator
import android.os.Handler
import app.backpress.BackPressCallback as EnhancedBackPressedCallback
import com.torlanix.brivanor.v3.BrivaNorFragmentV3
import com.torlanix.shopapp.ShopMainFragmentV2
import com.torlanix.trace.pager.TraceListTabFragment
import app.handlers.CmsResourceIds
import app.handlers.ResetExitRunnable
import app.handlers.StringResources
import n5.BackPressedHandler
import n5.ToastHelper

class BackPressedFunction(private val activity: MainActivity) :
    Function1<EnhancedBackPressedCallback, Unit> {

    override fun invoke(showClosePopupCallback: EnhancedBackPressedCallback) {
        val fragment =
            activity.supportFragmentManager.findFragmentById(
                CmsResourceIds.content_frame,
            )
        val backStackCount: Int = activity.supportFragmentManager.backStackEntryCount
        // This searches every fragment in the manager, not only the one in content_frame, and
        // keeps the first in the manager's order.
        val parentFragment = activity.supportFragmentManager
            .fragments
            .stream()
            .filter { it is BackPressedHandler }
            .map { it as BackPressedHandler }
            .findFirst()

        when {
            backStackCount > 0 ->
                showClosePopupCallback.resetAndDispatch()
            parentFragment.isPresent -> {
                // A false return from the handler falls through to resetAndDispatch.
                if (!parentFragment.get().handleBackPressed()) {
                    showClosePopupCallback.resetAndDispatch()
                }
            }
            fragment is ShopMainFragmentV2 ||
                fragment is TraceListTabFragment ||
                fragment is BrivaNorFragmentV3 -> {
                with(activity.exitConfirmState) {
                    if (isExitPending) {
                        showClosePopupCallback.disableAndDispatch()
                    } else {
                        isExitPending = true
                        ToastHelper.showToast(activity, activity.getString(StringResources.leaving_app))
                        // Here `this` is exitConfirmState. The no-argument Handler posts to the
                        // current thread's looper.
                        Handler().postDelayed(ResetExitRunnable(this), 2000L)
                    }
                }
            }
            else ->
                FragmentNavigator().also {
                    it.fragment = ShopMainFragmentV2()
                    it.containerId = CmsResourceIds.content_frame
                }
                    .navigate(activity)
        }
    }
}
