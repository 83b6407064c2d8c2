/*
 * Maps actionId to one click action on an untyped target. 0 confirms the result popup, 1 routes to
 * the exchange list activity from the view's context, and 2 goes back through the hosting
 * activity. Any other id confirms and then dismisses the wallet dialog.
 */
package app.evlalin.privacy

import android.view.View
import com.torlanix.brivanor.evlalin.LineBindingResultPopup
import com.torlanix.nineyirouter.RouterHelper
import com.torlanix.switchemaillang.SwitchEmailLangFragment
import com.payments91app.sdk.wallet.WalletDialogFragment
import coupon.PribeBexExchangeView
import routes.RouteNames

class PopupClickListener(
    val target: Any,
    val actionId: Int,
) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (actionId) {
            0 -> {
                (target as LineBindingResultPopup).onConfirmClick?.invoke()
            }
            1 -> {
                val source = target as PribeBexExchangeView
                RouterHelper.Router.build(RouteNames.routingPribeBexExchangeListActivity)
                    .navigate(source.context, null)
            }
            2 -> {
                (target as SwitchEmailLangFragment).activity?.onBackPressedDispatcher?.onBackPressed()
            }
            else -> {
                val source = target as WalletDialogFragment
                // The confirm callback runs before dismiss, and the dialog is dismissed even when
                // the callback is null.
                source.onConfirmClick?.invoke()
                source.dismiss()
            }
        }
    }
}
