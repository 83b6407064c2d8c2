/*
 * Sets up a route for a coupon tab: the fragment goes into coupon_main_fl under the given tag, and
 * the tab builds its arguments. A LoginInterceptor hook shows a non-cancelable dialog whose OK
 * goes through ColorRes with a callback that selects the first tab.
 */
package coupon.main

import android.app.AlertDialog
import app.handlers.StringResources
import app.presenter.AppScheme
import cj.InfoBuilder
import com.torlanix.base.router.LoginInterceptor
import com.torlanix.module.coupon.R
import com.torlanix.module.coupon.ui.main.CouponMainFragment
import sc.ColorRes

internal class CouponRouteBuilder(
    private val tag: String,
    private val tab: AppScheme,
    private val fragment: CouponMainFragment,
) : (InfoBuilder) -> Unit {
    override fun invoke(withInfo: InfoBuilder) {
        withInfo.fragment {
            containerId = R.id.coupon_main_fl
            fragmentTag = tag
        }
        withInfo.args {
            // Uses the controller from the view model state, and falls back to the route arguments
            // if the state or its controller is null.
            val shopData = fragment.viewModel.state.value?.controller ?: fragment.routeArgs.controller
            tab.createArgs(shopData)
        }
        withInfo.withInterceptInfo(LoginInterceptor::class) {
            interceptHandler.onIntercept = { meta ->
                val context = fragment.requireContext()
                AlertDialog.Builder(context).apply {
                    setTitle(context.getString(tab.getLoginDialogMessageResId()))
                    setPositiveButton(
                        StringResources.ok,
                        ColorRes(meta, context) { fragment.mTabLayout.getTabAt(0)?.select() },
                    )
                    // Back press and touching outside cannot dismiss the dialog.
                    setCancelable(false)
                }.create().show()
            }
        }
    }
}
