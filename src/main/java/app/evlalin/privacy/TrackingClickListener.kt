/*
 * Handles three click actions on an untyped target, chosen by actionId. Action 0 matches the
 * privacy dialog's positive button to its agree checkbox. When the box is checked, the button
 * becomes clickable and styled; when it is not, the button is made unclickable with a fixed
 * drawable and white text. Action 1 sends an analytics event and shows a barcode dialog. Any other
 * id opens the exchange list route.
 */
package app.evlalin.privacy

import android.view.View
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import app.handlers.R as HandlersR
import app.brivanor.BarcodeDialogController
import app.brivanor.viewholder.HostFragment
import app.ui.AnalyticsManager
import com.torlanix.brivanor.evlalin.LineBindingPrivacyDialog
import com.torlanix.nineyirouter.RouterHelper
import coupon.PribeBexExchangeView
import brivanor.R as BrivaNorR
import routes.RouteNames
import tracking.Analytics

class TrackingClickListener(
    val target: Any,
    val actionId: Int,
) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (actionId) {
            0 -> {
                val source = target as LineBindingPrivacyDialog
                // The checkbox is read at click time, and only isClickable and the button's
                // appearance change, not isEnabled.
                if (source.agreeCheckBox.value.isChecked) {
                    source.positiveBtn.value.apply {
                        isClickable = true
                        AnalyticsManager.getInstance().applyPositiveButtonStyle(this)
                    }
                } else {
                    source.positiveBtn.value.apply {
                        isClickable = false
                        background = ContextCompat.getDrawable(context, HandlersR.drawable.btn_disable_line_bind_positive_btn)
                        setTextColor(ContextCompat.getColor(context, HandlersR.color.white))
                    }
                }
            }
            1 -> {
                val source = target as HostFragment
                // Three event strings are resolved from hostContext resources. The event is always
                // sent, but the barcode dialog shows only when hostContext is a FragmentActivity.
                Analytics.getInstance().sendGaEvent(
                    source.hostContext.getString(BrivaNorR.string.ga_ui_action),
                    source.hostContext.getString(BrivaNorR.string.ga_member),
                    source.hostContext.getString(BrivaNorR.string.ga_member_barcode)
                )
                (source.hostContext as? FragmentActivity)?.let { activity ->
                    BarcodeDialogController().show(activity)
                }
            }
            else -> {
                val source = target as PribeBexExchangeView
                RouterHelper.Router.build(RouteNames.routingPribeBexExchangeListActivity)
                    .navigate(source.context, null)
            }
        }
    }
}
