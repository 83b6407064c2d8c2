/*
 * Drives the bottom-sheet quick checkout from a QuickCheckoutViewModel: the sheet starts the order
 * once, then renders whatever the model's LiveData post through small updater objects. One-shot
 * values (popupState, errorMessage, completed, paymentUrl) are set back to null after handling, so
 * they do not fire again for a recreated view. Button presses and shop alert buttons all lead to
 * onPopupAction, which runs the action and, except for Checkout and Nothing, dismisses the sheet.
 * The companion holds the argument keys and static helpers for the amount, promotion-row and total
 * texts.
 */
package com.torlanix.module.shoppingcart.ui.quickcheckout

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import androidx.lifecycle.viewModelScope
import app.router.ShoppingCartRouter
import app.coupon.presenter.FragmentClickListener
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.torlanix.base.config.AppConfig
import com.torlanix.base.router.args.QuickCheckoutWebFragmentArgs
import com.torlanix.data.model.shoppingcart.v4.StatisticsTypeDef
import com.torlanix.module.shoppingcart.databinding.QuickCheckoutOrderInfoPopupBinding
import com.torlanix.nineyirouter.RouterHelper
import com.torlanix.utils.AppUtils
import com.torlanix.web.WebViewContentActivity
import kotlinx.coroutines.launch
import member.MemberProfile
import priceformat.PriceFormat
import routes.RouteNames
import shoppingcart.quickcheckout.callbacks.CheckPxPayPlusUpgradeStatus
import shoppingcart.quickcheckout.callbacks.FetchOrderInfoTask
import shoppingcart.quickcheckout.callbacks.LeftButtonClickListener
import shoppingcart.quickcheckout.callbacks.MultiActionClickListener
import shoppingcart.quickcheckout.callbacks.PopupProgressVisibility
import shoppingcart.quickcheckout.callbacks.PurchaseError
import shoppingcart.quickcheckout.callbacks.QuickCheckoutCallbacks
import shoppingcart.quickcheckout.callbacks.RightButtonClickListener
import shoppingcart.quickcheckout.callbacks.ShowNextStepAlert
import shoppingcart.quickcheckout.callbacks.ThirdPartyNotInstalledDialog
import shoppingcart.quickcheckout.callbacks.TotalPaymentUpdater
import ui.dialog.DialogUtils
import java.math.BigDecimal

/**
 * Quick checkout: one item's order at once, in a sheet over the product page (its payment,
 * receiver, discount and total). Check out pays it on the shop's payment page
 * (QuickCheckoutWebFragment), after PX Pay Plus's upgrade check when it pays with PX Pay Plus; edit
 * opens the cart; the shop's messages say what comes next.
 */
class QuickCheckoutOrderInfoPopup : BottomSheetDialogFragment() {
    /**
     * Set only in onCreateView; the companion's helpers read popup.binding, so they must run after
     * the view is made or the lateinit access throws.
     */
    lateinit var binding: QuickCheckoutOrderInfoPopupBinding
        private set

    /**
     * Scoped to the fragment, so it outlives the view, and a recreated view gets the latest values
     * again.
     */
    private val model: QuickCheckoutViewModel by viewModels()

    fun getViewModel(): QuickCheckoutViewModel = model

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        QuickCheckoutOrderInfoPopupBinding.inflate(inflater, container, false).also { binding = it }.root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val owner = viewLifecycleOwner
        model.loading.observe(owner) { PopupProgressVisibility(this)(it) }
        model.buttonStatus.observe(owner) { ButtonClickableUpdater(this)(it) }
        // Reset to null once shown so a recreated view does not show it again; the null that the
        // reset sends is skipped by let.
        model.popupState.observe(owner) { state -> state?.let { OrderInfoAlertHandler(this)(it); model.popupState.value = null } }
        model.errorMessage.observe(owner) { event -> event?.let { DialogUtils.showMessageDialog(requireContext(), it.message, null); model.errorMessage.value = null } }
        model.payInfo.observe(owner) { info -> info?.let { OrderInfoLabelUpdater(this)(it) } }
        model.receiverInfo.observe(owner) { (it as? QuickCheckoutViewModel.ReceiverInfo)?.let(OrderInfoTextUpdater(this)) }
        model.promotionInfo.observe(owner) { (it as? QuickCheckoutViewModel.PromotionInfo)?.let(PromotionDiscountBinder(this)) }
        model.orderInfo.observe(owner) { (it as? BigDecimal)?.let(TotalPaymentUpdater(this)) }
        model.totalAmount.observe(owner) { (it as? BigDecimal)?.let(TotalPaymentUpdater(this)) }
        model.pendingOrder.observe(owner) { pending ->
            val state = pending as? QuickCheckoutCallbacks ?: return@observe
            binding.pendingOrderMessage.text = state.message
            // Shown only when the state is not enabled and has a message; for example, an enabled
            // state hides it even when there is text.
            binding.pendingOrderMessage.visibility = if (state.isEnabled || state.message.isEmpty()) View.GONE else View.VISIBLE
        }
        model.completed.observe(owner) { event ->
            when (event) {
                is PurchaseError -> ThirdPartyNotInstalledDialog(this)(event)
                is ShowNextStepAlert -> event.nextStepAlert.let { alert ->
                    DialogUtils.showDialog(
                        requireContext(), "", alert.message,
                        alert.rightButton?.text, alert.rightButton?.let { RightButtonClickListener(this, it) },
                        alert.leftButton?.text, alert.leftButton?.let { LeftButtonClickListener(this, it) }, false,
                    )
                }
                else -> return@observe
            }
            // Reached only for the two handled kinds; any other value returns early and stays set.
            model.completed.value = null
        }
        model.paymentUrl.observe(owner) { url ->
            if (url.isNullOrEmpty()) return@observe
            // Cleared before the page opens, so the same address is not opened again when the view
            // is recreated.
            model.paymentUrl.value = null
            WebViewContentActivity.open(requireContext(), QuickCheckoutWebFragment::class.java, QuickCheckoutWebFragmentArgs(url).toBundle())
            // dismissAllowingStateLoss does not throw when the fragment's state is already saved.
            dismissAllowingStateLoss()
        }
        binding.editButton.setOnClickListener(MultiActionClickListener(this, 0))
        binding.confirmButton.setOnClickListener(FragmentClickListener(this, 2))
        binding.checkoutButton.setOnClickListener { onPopupAction(QuickCheckoutViewModel.PopupAction.Checkout) }
        // Runs only on first creation; after recreation the retained model already holds the
        // order.
        if (savedInstanceState == null) start()
    }

    /** Starts the member's quick order of the item, then loads it. */
    private fun start() {
        val args = requireArguments()
        // Read before the coroutine starts and passed on to the order fetch.
        val token = MemberProfile(requireContext()).token
        model.viewModelScope.launch {
            val orderId = try {
                // getInt reads 0 for any key missing from the arguments.
                model.repository.startQuickCheckout(args.getInt(SALE_PAGE_ID), args.getInt(SKU_ID), args.getInt(QTY))
            } catch (e: Exception) {
                // A failed start shows the exception's message with a button that only dismisses,
                // and the order is never fetched.
                model.popupState.postValue(PopupState(e.message, QuickCheckoutViewModel.PopupAction.DismissPopup))
                return@launch
            }
            FetchOrderInfoTask(true, model, orderId, AppConfig.getShopId().toString(), token)()
        }
    }

    /** Does what a button or message of the sheet asks. */
    fun onPopupAction(action: QuickCheckoutViewModel.PopupAction) {
        // Does nothing once the sheet is detached from its context.
        val context = context ?: return
        when (action) {
            QuickCheckoutViewModel.PopupAction.Checkout -> {
                val paymentInfo = model.getOriginalStatisticsInfo(null)
                // The upgrade check runs only when the pay type is StatisticsTypeDef.PXPayPlus and
                // the original statistics info exists; otherwise the payment address is requested
                // directly.
                if (StatisticsTypeDef.from(model.payInfo.value?.type) == StatisticsTypeDef.PXPayPlus && paymentInfo != null) {
                    model.viewModelScope.launch { CheckPxPayPlusUpgradeStatus(true, model, paymentInfo)() }
                } else {
                    model.requestPaymentUrl()
                }
                // Checkout leaves the sheet open; the paymentUrl observer dismisses it once the
                // address arrives.
                return
            }
            // Nothing keeps the sheet open; every other action ends by dismissing it.
            QuickCheckoutViewModel.PopupAction.Nothing -> return
            QuickCheckoutViewModel.PopupAction.GoToShoppingCart, QuickCheckoutViewModel.PopupAction.SelectRetailStore ->
                ShoppingCartRouter(context).openShoppingCartActivity(null)
            QuickCheckoutViewModel.PopupAction.GoToHome -> RouterHelper.build(RouteNames.routingMainActivity).navigate(context, null)
            QuickCheckoutViewModel.PopupAction.GoToTradesOrderList -> RouterHelper.build(RouteNames.routingMyTradesOrder).navigate(context, null)
            QuickCheckoutViewModel.PopupAction.DismissPopup -> Unit
        }
        dismissAllowingStateLoss()
    }

    /** A shop message's button: a PopupAction by its name, or a page to open. */
    fun handleAlertButtonAction(action: String?, actionData: String?) {
        // Exact, case-sensitive match on the enum name; for example, GoToHome matches, while
        // gotohome does not and falls through to actionData.
        val popupAction = QuickCheckoutViewModel.PopupAction.entries.firstOrNull { it.name == action }
        when {
            // An action name wins over actionData; with neither, nothing happens.
            popupAction != null -> onPopupAction(popupAction)
            !actionData.isNullOrEmpty() -> AppUtils.openWebPage(requireContext(), actionData, false)
        }
    }

    companion object {
        private const val SALE_PAGE_ID = "salePageId"
        private const val SKU_ID = "skuId"
        private const val QTY = "qty"

        /**
         * These keys are read back by start().
         */
        fun newInstance(salePageId: Int, skuId: Int, qty: Int) = QuickCheckoutOrderInfoPopup().apply {
            arguments = bundleOf(SALE_PAGE_ID to salePageId, SKU_ID to skuId, QTY to qty)
        }

        /** An amount as a price, less when it takes off. */
        @JvmStatic
        fun setupAmountText(textView: TextView, amount: BigDecimal, isDiscount: Boolean) {
            // Example: amount 50 with isDiscount true shows a minus sign in front of PriceFormat's
            // text for 50.
            textView.text = (if (isDiscount) "-" else "") + PriceFormat.format(amount)
        }

        /**
         * The same as setupAmountText under another name.
         */
        @JvmStatic
        fun setPriceText(textView: TextView, amount: BigDecimal, isDiscount: Boolean) = setupAmountText(textView, amount, isDiscount)

        /** The promotion's row shows while its amount has a text. */
        @JvmStatic
        fun updatePromotionVisibility(popup: QuickCheckoutOrderInfoPopup, textView: TextView) {
            // Reads the text already in the view, so call it after the amount text is set.
            popup.binding.promotionDiscountLayout.visibility = if (textView.text.isNullOrEmpty()) View.GONE else View.VISIBLE
        }

        /** The total's text shows the price set. */
        @JvmStatic
        fun refreshPriceView(popup: QuickCheckoutOrderInfoPopup, textView: TextView) {
            // Wraps whatever the view shows in the total template, so set the price text first.
            textView.text = popup.getString(com.torlanix.R.string.quick_checkout_info_popup_total, textView.text)
        }
    }
}
