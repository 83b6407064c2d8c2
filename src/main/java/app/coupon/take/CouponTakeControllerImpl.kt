/*
 * Turns coupon events from the view model into dialogs and toasts. Its event and loading states
 * are the view model's own objects, and submitted codes go straight to the view model. Each
 * handled event is then cleared back to NothingEvent so it is not shown again. Dialog listeners
 * and dismiss callbacks call back into this object to refresh or reset.
 */
package app.coupon.take

import android.content.Context
import android.widget.Toast
import androidx.compose.runtime.MutableState
import kb.CouponStrings
import ui.dialog.DialogUtils
import sc.CouponDialog

class CouponTakeControllerImpl(
    val context: Context,
    val viewModel: CouponTakeViewModel,
    val onRequestRefresh: () -> Unit,
    val resetInitState: () -> Unit,
) : CouponTakeController {
    override val eventState: MutableState<CouponEvent> = viewModel.eventState
    override val loadingState: MutableState<Boolean> = viewModel.loadingState
    /**
     * Kept so that a pending taking toast can be cancelled when the next real event arrives.
     */
    var toast: Toast? = null

    override fun submitCode(code: String) {
        viewModel.submitCode(code)
    }

    override fun handleEvent(event: CouponEvent) {
        // NothingEvent leaves a showing toast alone, so clearing the state does not hide it.
        if (event != CouponEvent.NothingEvent) {
            toast?.cancel()
        }

        when (event) {
            is CouponEvent.CodeEvent -> {
                val code = event.code
                val dialogClickListener = CouponCodeDialogClickListener(this, code)
                DialogUtils.showMessageDialog(
                    context,
                    context.getString(CouponStrings.coupon_take_login_dialog_message),
                    dialogClickListener
                )
            }

            is CouponEvent.MessageEvent -> {
                DialogUtils.showMessageDialog(context, event.message, null)
                viewModel.loadingMutableState.value = true
            }

            is CouponEvent.CouponDialogEvent -> {
                // Loading is set before the dialog opens, and the dismiss callback sets it again
                // before refreshing.
                viewModel.loadingMutableState.value = true
                val callback = CouponMessageDismissCallback(event, this)
                val dialog = CouponDialog(
                    context,
                    event.primaryId,
                    event.secondaryId,
                    event.optionalId,
                    callback,
                    event.couponType
                )
                dialog.show()
            }

            CouponEvent.TakingCouponEvent -> {
                toast = Toast.makeText(
                    context,
                    context.getString(CouponStrings.ecoupon_keyin_loading),
                    Toast.LENGTH_LONG
                )
                toast?.show()
            }

            else -> {
            }
        }
        // Runs after every branch, NothingEvent included, so each event is consumed once.
        viewModel.eventMutableState.value = CouponEvent.NothingEvent
    }

    override fun dismissLoading() {
        viewModel.loadingMutableState.value = false
    }
}
