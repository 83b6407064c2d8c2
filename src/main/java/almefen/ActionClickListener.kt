/*
 * Runs one of four click actions picked by an integer code, casting the stored target to the type
 * that action needs. Code 0 navigates to the invite code record screen using a view's context.
 * Code 1 opens the login view's host activity. Code 2 clears the location list's selection, then
 * either requests location permission or reloads the list. Any other code expands a progress view
 * and sends a click event with a localized string.
 */
package almefen

import analytics.ContentDescriptionStrings
import android.view.View
import com.torlanix.invitecode.record.InviteCodeRecordFragment
import com.torlanix.o2oshop.newlocation.O2OLocationListFragment
import com.torlanix.utils.AppUtils
import app.account.view.LoginViewImpl
import navigator.ActivityNavigator
import app.progress.ExpandState
import app.progress.ProgressView

internal class ActionClickListener(
    private val target: Any,
    private val clickType: Int,
) : View.OnClickListener {

    override fun onClick(v: View?) {
        // Each branch casts target to the type paired with its code, so a target of any other type
        // throws ClassCastException here.
        when (clickType) {
            0 -> {
                val view = target as View
                ActivityNavigator.of(InviteCodeRecordFragment::class.java).navigate(view.context)
            }

            1 -> {
                val view = target as LoginViewImpl
                AppUtils.open(view.hostActivity, true)
            }

            2 -> {
                val view = target as O2OLocationListFragment
                view.selectedLocation = null
                if (!view.hasLocationPermission()) {
                    view.requestLocation(null)
                } else {
                    view.loadLocations()
                }
            }

            else -> {
                val view = target as ProgressView
                view.setExpandState(ExpandState.Expand)
                val expandText = ContentDescriptionStrings.fa_retail_store_delivery_trades_order_click_to_expand
                val str = view.context.getString(expandText)
                view.sendClickEvent(str)
            }
        }
    }
}
