/*
 * Turns each SkuAction into one UI effect: a toast, progress or container visibility, a message
 * dialog, a listener callback, or a back-in-stock change. All toasts go through view.toast, so a
 * new toast cancels the one still showing. Listener calls are skipped when view.listener is null.
 * OpenSalePage reads view.viewModel.footerInfo, so viewModel must be set and footerInfo must hold
 * a value before that action comes in.
 */
package product.sku.view

import android.view.View
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.Toast
import app.handlers.StringResources
import app.sku.ui.SkuAction
import app.sku.ui.SkuStatus
import com.torlanix.backinstockalert.dialog.BackInStockHelper
import ui.dialog.DialogUtils
import ui.listener.DialogDismissHandler

class AddToCartEventHandler(
    private val view: SkuAddToCartView,
    private val progressBar: ProgressBar,
    private val containerLayout: LinearLayout
) : Function1<SkuAction?, Unit> {

    override fun invoke(skuAction: SkuAction?) {
        when (skuAction) {
            is SkuAction.SkuSelected -> {
                // The SKU title is put into the format string so the message names the level still
                // to pick.
                val message = view.context.getString(StringResources.sku_please_select_first_level, skuAction.skuTitle)
                // Cancelling first keeps quick repeated actions from stacking toasts.
                view.toast?.cancel()
                view.toast = Toast.makeText(view.context.applicationContext, message, Toast.LENGTH_SHORT).also { it.show() }
            }
            is SkuAction.Visible -> {
                if (skuAction.visible) {
                    progressBar.visibility = View.VISIBLE
                    // INVISIBLE rather than GONE keeps the container's space while the progress
                    // bar is shown.
                    containerLayout.visibility = View.INVISIBLE
                } else {
                    progressBar.visibility = View.GONE
                    containerLayout.visibility = View.VISIBLE
                }
            }
            is SkuAction.Enabled -> {
                // Unlike Visible, this only changes the progress bar and leaves the container as
                // it is.
                if (skuAction.enabled) {
                    progressBar.visibility = View.VISIBLE
                } else {
                    progressBar.visibility = View.GONE
                }
            }
            is SkuAction.Dismiss -> {
                val message = view.context.getString(StringResources.add_cart_choose_correct_prop_and_qty)
                view.toast?.cancel()
                view.toast = Toast.makeText(view.context.applicationContext, message, Toast.LENGTH_SHORT).also { it.show() }
            }
            is SkuAction.NoAction -> {
                val message = view.context.getString(StringResources.add_cart_success)
                view.toast?.cancel()
                view.toast = Toast.makeText(view.context.applicationContext, message, Toast.LENGTH_SHORT).also { it.show() }
            }
            is SkuAction.ErrorMessage -> {
                // The dialog's dismiss handler gets the view, so closing it can act on this view.
                DialogUtils.showMessageDialog(view.context, skuAction.msg, DialogDismissHandler(view, 1))
            }
            is SkuAction.Loading -> {
                // Loading is forwarded as onDismiss on the listener.
                view.listener?.onDismiss()
            }
            is SkuAction.Cancel -> {
                // Cancel is forwarded as onConfirm on the listener.
                view.listener?.onConfirm()
            }
            is SkuAction.OpenSalePage -> {
                val handler = BackInStockHelper(view.context).apply {
                    from = skuAction.skuAction.getAddToCartTypeForFA(view.context)
                    // No callback is attached to the helper, so its result does not reach this
                    // view.
                    listener = null
                }
                // The !! throws if footerInfo has no value yet.
                val status = view.viewModel.footerInfo.value!!.status
                // SoldOut subscribes and Subscribed cancels, matching the button labels set for
                // those states.
                when (status) {
                    SkuStatus.SoldOut -> handler.addBackInStockAlert(skuAction.salePageId, skuAction.skuId, null)
                    SkuStatus.Subscribed -> handler.cancelBackInStockAlert(skuAction.salePageId, skuAction.skuId, null)
                    SkuStatus.NotSoldOut -> {
                        // do nothing
                    }
                }
                // Runs for every status, NotSoldOut included, so the sheet is dismissed even when
                // no alert changes.
                view.listener?.onDismiss()
            }
            // A null action is ignored.
            null -> {
            }
        }
    }
}
