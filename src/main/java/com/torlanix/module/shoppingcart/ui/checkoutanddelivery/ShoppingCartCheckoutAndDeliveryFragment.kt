/*
 * Implements CheckoutView for CheckoutPresenter. The presenter fetches and calculates the cart and
 * calls back the show methods, which rebuild the shipping and pay radio groups, the summary, fee,
 * amount and dialogs. Choosing a shipping or pay type writes it into the presenter's cart and
 * fetches again, so every change goes through the presenter before the lists are drawn again. pay
 * runs an Rx chain of PaymentFlowStep, CheckoutResumeStep and PayRequestStep, and keeps the
 * subscription in the presenter's repository store, which is cleared with the view. Google Pay is
 * launched from here, and its sheet's result comes back through the activity into googlePayResult.
 */
package com.torlanix.module.shoppingcart.ui.checkoutanddelivery

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import apierror.ApiErrorHandler
import app.checkout.payment.CheckoutPresenter
import app.checkout.payment.CheckoutPresenter.PaymentAppResult
import app.checkout.payment.CheckoutResumeStep
import app.checkout.payment.CheckoutView
import app.checkout.payment.ConfirmDialogClickListener
import app.checkout.payment.DataManagerHolder
import app.checkout.payment.PayRequestStep
import app.checkout.payment.PayTypeItem
import app.checkout.payment.PaymentAppCallback
import app.checkout.payment.PaymentFlowStep
import app.checkout.payment.PlayStoreClickListener
import app.checkout.payment.SettingsNavClickListener
import app.checkout.payment.SwitchDialogClickListener
import app.checkout.payment.ShippingFeeFormatter
import app.checkout.payment.ShippingTypeItem
import app.checkout.section.ExpandableSectionController
import app.shoppingcart.registration.ShoppingCartLayouts
import app.shoppingcart.registration.StringResourceIds
import app.ui.holder.ViewClickListener
import cartdata.DataManager
import checkout.TapPayAmount
import com.torlanix.R
import com.torlanix.module.shoppingcart.ui.checkoutanddelivery.checkoutlist.creditcardbrand.CreditCardBrandView
import com.torlanix.module.shoppingcart.ui.checkoutanddelivery.shoppingcartotheroptions.ShoppingCartDeliveryOtherOptionFragment
import com.torlanix.data.model.shoppingcart.v4.DisplayShippingType
import com.torlanix.data.model.shoppingcart.v4.PayProcessResult
import com.torlanix.data.model.shoppingcart.v4.ShoppingCartData
import com.torlanix.data.model.shoppingcart.v4.StatisticsTypeDef
import com.torlanix.nineyiwebview.core.receiver.ResultCallback
import executor.ActionExecutor
import googlepay.GooglePayResponse
import googlepay.GooglePayResponseStatus
import googlepay.GooglePayResultHolder
import googlepay.LaunchGooglePay
import io.reactivex.Flowable
import json.JsonSerializers
import kotlinx.coroutines.launch
import navigator.ActivityNavigator
import overweight.OverweightStrategy
import priceformat.PriceFormat
import tappay.GooglePayClient
import ui.dialog.DialogUtils
import java.math.BigDecimal
import java.util.UUID
import com.torlanix.data.model.shoppingcart.v4.DisplayPayType
import com.torlanix.module.shoppingcart.ui.checkoutanddelivery.customofflinepay.CustomOfflinePayDeclarationFragment

/**
 * Checkout and delivery: the shipping types and pay types the shop allows for the cart (choosing
 * one calculates the cart again; a shipping type's other delivery options open on their own page),
 * what it costs, and placing the order, which the shop creates.
 */
class ShoppingCartCheckoutAndDeliveryFragment : Fragment(), CheckoutView {
    /**
     * Set in onViewCreated; any use before that throws UninitializedPropertyAccessException.
     */
    lateinit var presenter: CheckoutPresenter
    /**
     * Made once per fragment instance, so every pay attempt from this screen carries the same id.
     */
    override val payProcessId: String = UUID.randomUUID().toString()

    /** The Google Pay payment waiting for its sheet's result (ShoppingCartActivity hands it on). */
    val googlePayResult = GooglePayResultHolder()

    /**
     * Looked up on every read, so it works only while the fragment's view exists.
     */
    private val shippingGroup get() = requireView().findViewById<RadioGroup>(R.id.checkout_shipping_types)
    private val payGroup get() = requireView().findViewById<RadioGroup>(R.id.checkout_pay_types)

    /** Set while the delivery options page is open: its recalculated cart is shown when it comes. */
    private var awaitingOtherOptions = false

    /** The pay types' section: a row's click chooses its pay type. */
    private val paySection = ExpandableSectionController()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(ShoppingCartLayouts.shoppingcart_checkout_delivery, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val dataManager = DataManager.getInstance()
        presenter = CheckoutPresenter(this, DataManagerHolder(dataManager).also { it.dataSource = dataManager })
        view.findViewById<View>(R.id.checkout_confirm).setOnClickListener { pay() }
        // The flag is cleared before rendering, so only the first cart with a checkoutType after
        // the delivery options page opened is rendered here; every other update is ignored by this
        // observer.
        dataManager.shoppingCartLiveData.observe(viewLifecycleOwner) { cart ->
            if (awaitingOtherOptions && cart.shoppingCartData?.checkoutType != null) {
                awaitingOtherOptions = false
                presenter.renderCheckout(cart)
            }
        }
        // The first fetch; the cart it loads comes back through the CheckoutView methods below.
        presenter.fetchShoppingCart()
    }

    override fun onDestroyView() {
        // The store holds the subscriptions that pay adds; it is cleared together with the view.
        presenter.mRepository.store.clear()
        super.onDestroyView()
    }

    /**
     * Pays the way chosen: its app must be there (else the app is asked for), the cart must not be
     * too heavy (else the member decides), and then the shop creates the order.
     */
    private fun pay() {
        // Without a chosen pay type, the confirm click does nothing.
        val payType = presenter.getShoppingCart().shoppingCartData?.selectedCheckoutPayTypeGroup ?: return
        // A statisticsTypeDef that StatisticsTypeDef.from does not know falls back to
        // CreditCardOnce.
        val statisticsType = StatisticsTypeDef.from(payType.statisticsTypeDef) ?: StatisticsTypeDef.CreditCardOnce
        val payInfo = presenter.getPaymentAppInfo(statisticsType)
        // The chain starts from Resume when the pay app is installed and from
        // PaymentAppNotInstalled otherwise; each step maps that result on to the next.
        val installed = if (presenter.isPaymentAppInstalled(payInfo)) PaymentAppResult.Resume else PaymentAppResult.PaymentAppNotInstalled
        // An error anywhere in the chain ends in showPayFailure, and the subscription is kept in
        // the presenter's store so onDestroyView can clear it.
        presenter.mRepository.store.add(
            Flowable.just(installed)
                .flatMap { PaymentFlowStep(presenter, statisticsType)(it) }
                .flatMap { CheckoutResumeStep(presenter)(it) }
                .subscribe({ PayRequestStep(presenter, payType.displayName.orEmpty(), payInfo, statisticsType)(it) }, { showPayFailure() }),
        )
    }

    /** The Google Pay sheet's result is the checkout's while a payment waits for it. */
    override fun handleResult(requestCode: Int, resultCode: String): Boolean =
        requestCode == GooglePayClient.LOAD_PAYMENT_DATA_REQUEST_CODE && googlePayResult.continuation != null

    /** A pay type that can't be used now; Google Pay, not set up on the phone, offers the phone's settings. */
    override fun showError(messageType: String) = if (messageType == StatisticsTypeDef.GooglePay.value) {
        DialogUtils.showDialogWithNegative(
            requireContext(), getString(R.string.shoppingcart_google_pay_not_available), true,
            getString(R.string.shoppingcart_google_pay_not_available_positive_title), SettingsNavClickListener(this),
            getString(R.string.shoppingcart_google_pay_not_available_negative_title), SwitchDialogClickListener(0),
        )
    } else {
        // The messageType string is put into the message exactly as received.
        DialogUtils.showMessageDialog(requireContext(), getString(R.string.shoppingcart_pay_type_unavailable, messageType), null)
    }

    override fun showCheckoutInfo(strategy: OverweightStrategy) {
        // Multiple-delivery gifts only inform and then continue; single-delivery gifts let the
        // member continue or stop; a selected delivery that is too heavy always stops.
        when (strategy) {
            is OverweightStrategy.FreeGiftMultipleDelivery -> DialogUtils.showMessageDialog(
                requireContext(),
                getString(R.string.shoppingcart_overweight_gifts, strategy.gifts.joinToString(), strategy.maxWeight),
            ) { _, _ -> strategy.continueAction() }
            is OverweightStrategy.FreeGiftSingleDelivery -> DialogUtils.showDialogWithNegative(
                requireContext(),
                getString(R.string.shoppingcart_overweight_gifts, strategy.gifts.joinToString(), strategy.maxWeight),
                false,
                getString(R.string.shoppingcart_continue),
                { _, _ -> strategy.continueAction() },
                getString(R.string.cancel),
                { _, _ -> strategy.stopAction() },
            )
            is OverweightStrategy.SelectedDelivery -> DialogUtils.showMessageDialog(
                requireContext(),
                getString(R.string.shoppingcart_overweight_delivery, strategy.maxWeight),
            ) { _, _ -> strategy.stopAction() }
        }
    }

    override fun showFee(tag: String, overweightTotalPrice: BigDecimal) {
        requireView().findViewById<TextView>(R.id.checkout_fee).apply {
            visibility = View.VISIBLE
            // toPlainString keeps the total out of exponent notation, so 1E+3 shows as 1000.
            text = getString(R.string.shoppingcart_checkout_weight, tag, overweightTotalPrice.toPlainString())
        }
    }

    override fun showToastMessage(localizeErrorMessage: String) =
        Toast.makeText(requireContext(), localizeErrorMessage, Toast.LENGTH_SHORT).show()

    override fun showPayAmount(tag: String, totalPrice: BigDecimal) {
        requireView().findViewById<TextView>(R.id.checkout_pay_amount).text =
            getString(R.string.shoppingcart_checkout_area_total, tag, PriceFormat.format(totalPrice))
    }

    /**
     * Google Pay is the one pay type paid on the device: it pays the cart's total through TapPay
     * (googlepay/); paid, the order follows; not ready, cancelled or failed, the pay type can't be used.
     */
    override fun launchPayProcess(statisticsType: StatisticsTypeDef, paymentAppCallback: PaymentAppCallback) {
        // The Google Pay answer arrives as JSON; SUCCESS resumes the pay chain, and any other
        // status reports the pay type invalid with the response's message.
        val answer = object : ActionExecutor {
            override fun sendResult(callbackId: String?, json: String) {
                val response = JsonSerializers.gson.fromJson(json, GooglePayResponse::class.java)
                if (response.status == GooglePayResponseStatus.SUCCESS) paymentAppCallback.onResume() else paymentAppCallback.onPaymentAppInvalid(response.message)
            }
        }
        // The total is null when the cart has no data, and it is handed to TapPayAmount as it is.
        val total = presenter.getShoppingCart().shoppingCartData?.totalPayment
        // Launched in the view's lifecycle scope, so it is cancelled if the view is destroyed
        // first.
        viewLifecycleOwner.lifecycleScope.launch {
            // googlePayResult is passed in so the activity's onActivityResult can deliver the
            // sheet's result into it later.
            LaunchGooglePay(ResultCallback(answer, null), requireActivity(), TapPayAmount(total), googlePayResult).start()
        }
    }

    override fun showError(message: String, e: Throwable) {
        // An empty message shows nothing, and the throwable is never shown.
        if (message.isNotEmpty()) showToastMessage(message)
    }

    override fun showValidationError(errorType: ApiErrorHandler.ErrorType, message: String) {
        setLoading(false)
    }

    /**
     * Pressing the dialog's button fetches the cart again.
     */
    override fun showNotice(message: String) = DialogUtils.showMessageDialog(requireContext(), message) { _, _ -> presenter.fetchShoppingCart() }

    /** The pay types, the chosen one checked (with the card brands it takes); choosing another calculates the cart again. */
    override fun showFreeGiftTitles(freeGiftTitleList: ArrayList<PayTypeItem>) {
        // The group is read once, and its rows are rebuilt from scratch on every call.
        val group = payGroup
        group.removeAllViews()
        freeGiftTitleList.forEachIndexed { index, item ->
            group.addView(RadioButton(requireContext()).apply {
                // Each row gets a fresh view id so the RadioGroup can keep a single row checked.
                id = View.generateViewId()
                text = item.displayPayType.displayName
                isEnabled = item.displayPayType.isEnabled
                isChecked = item.selected
                // Row clicks go to paySection rather than to the group's checked-change callback.
                setOnClickListener(ViewClickListener(1, paySection, item))
            })
            // lastCheckedIndex is the selected pay type's position in the list as drawn.
            if (item.selected) presenter.lastCheckedIndex = index
        }
        // With no selected pay type, the brand view gets an empty list.
        requireView().findViewById<CreditCardBrandView>(R.id.checkout_credit_card_brands)
            .setBrands(freeGiftTitleList.firstOrNull { it.selected }?.displayPayType?.creditCardBrandList.orEmpty())
        showDeclaration(freeGiftTitleList.firstOrNull { it.selected }?.displayPayType)
        // Clicking the pay type already selected does nothing; another is written into the cart,
        // its index is kept, and the fetch that follows draws the list again.
        paySection.itemClickListener = ExpandableSectionController.ItemClickListener { item ->
            if (item.selected) return@ItemClickListener
            presenter.lastCheckedIndex = freeGiftTitleList.indexOf(item)
            presenter.getShoppingCart().shoppingCartData?.selectedCheckoutPayTypeGroup = item.displayPayType
            presenter.fetchShoppingCart()
        }
    }

    /** A custom offline pay type chosen offers its declaration (how to pay the shop); the row opens it. */
    private fun showDeclaration(payType: DisplayPayType?) {
        val row = requireView().findViewById<View>(R.id.checkout_custom_offline_pay)
        // The row shows only when the chosen pay type has declarations; a null pay type hides it.
        row.visibility = if (payType?.customOfflinePayDeclarationList.isNullOrEmpty()) View.GONE else View.VISIBLE
        // The listener is set even while the row is hidden; it opens the declaration page with the
        // pay type's statisticsTypeDef, which may be null.
        row.setOnClickListener {
            navigator.ActivityNavigator.of(CustomOfflinePayDeclarationFragment::class.java).apply {
                bundle = androidx.core.os.bundleOf(CustomOfflinePayDeclarationFragment.ARG_STATISTICS_TYPE_DEF to payType?.statisticsTypeDef)
            }.start(context)
        }
    }

    override fun showMessage(message: String) = DialogUtils.showMessageDialog(requireContext(), message, null)

    /** The pay type's app is not on the phone: its store page offers it. */
    override fun showPayAppMessage(payTypeName: String, packageName: String) = DialogUtils.showDialogWithNegative(
        requireContext(), getString(R.string.shoppingcart_pay_app_message, payTypeName, packageName), true,
        getString(R.string.shoppingcart_third_party_download), PlayStoreClickListener(packageName, this),
        getString(R.string.cancel), SwitchDialogClickListener(0),
    )

    override fun showErrorMessage(message: String) {
        setLoading(false)
        // Loading is turned off first, so the confirm button is usable again when the message
        // shows.
        DialogUtils.showMessageDialog(requireContext(), message, ConfirmDialogClickListener())
    }

    /** The order the shop created: its code; the cart (now empty) closes. */
    override fun showPayResultDialog(returnCode: PayProcessResult, statisticsTypeDef: String, retryCount: Int, lastCheckedIndex: Int) {
        // Not cancelable, so the only way out is OK, which finishes the activity.
        AlertDialog.Builder(requireContext())
            .setTitle(getString(R.string.shoppingcart_order_created, returnCode.data?.orderCode.orEmpty()))
            .setMessage(returnCode.message)
            .setCancelable(false)
            .setPositiveButton(R.string.ok) { _, _ -> requireActivity().finish() }
            .show()
        // The cart is fetched again as soon as the dialog is shown, without waiting for OK.
        DataManager.getInstance().dispatchAction(DataManager.ShoppingCartAction.GetShoppingCart)
    }

    override fun showPayErrorDialog(returnCode: PayProcessResult, statisticsTypeDef: String, retryCount: Int, lastCheckedIndex: Int) {
        // The retry count is set one above the count reported; retry runs pay again from the
        // start, and cancel just closes the dialog.
        presenter.retryCount = retryCount + 1
        DialogUtils.showDialogWithNegative(
            requireContext(), returnCode.message ?: getString(R.string.shoppingcart_pay_failed), false,
            getString(R.string.shoppingcart_retry), { _, _ -> pay() }, getString(R.string.cancel), null,
        )
    }

    override fun showPayFailure() {
        setLoading(false)
        showToastMessage(getString(R.string.shoppingcart_pay_failed))
    }

    override fun showPaymentAppNotInstalled() = showToastMessage(getString(R.string.shoppingcart_pay_app_not_installed))

    /** A local delivery shows no area weight. */
    override fun showPayInProgress() {
        requireView().findViewById<View>(R.id.checkout_fee).visibility = View.GONE
    }

    override fun setLoading(b: Boolean) {
        // The view may already be gone, so both lookups are optional; the confirm button stays
        // disabled while loading shows.
        view?.findViewById<View>(R.id.checkout_loading)?.visibility = if (b) View.VISIBLE else View.GONE
        view?.findViewById<View>(R.id.checkout_confirm)?.isEnabled = !b
    }

    override fun showDialog(messageString: String, deleteClickListener: DialogInterface.OnClickListener) =
        DialogUtils.showMessageDialog(requireContext(), messageString, deleteClickListener)

    override fun showShoppingCart(shoppingCartData: ShoppingCartData) {
        // Two lines: the total quantity and the shipping fee as ShippingFeeFormatter words it.
        requireView().findViewById<TextView>(R.id.checkout_summary).text = listOf(
            getString(R.string.shoppingcart_checkout_items, shoppingCartData.totalQty),
            getString(R.string.shoppingcart_summary_shipping, ShippingFeeFormatter.formatShippingFee(requireContext(), shoppingCartData.shippingFee)),
        ).joinToString("\n")
    }

    /** The shipping types with their fees, the chosen one checked; choosing another calculates the cart again. */
    override fun showFreeGiftList(freeGiftPromotionList: ArrayList<ShippingTypeItem>) {
        val group = shippingGroup
        // The listener is removed before rows are rebuilt and checked, so restoring the selection
        // doesn't set off another fetch.
        group.setOnCheckedChangeListener(null)
        group.removeAllViews()
        freeGiftPromotionList.forEach { item ->
            group.addView(RadioButton(requireContext()).apply {
                id = View.generateViewId()
                // Each row shows the type's name followed by its formatted total fee in brackets.
                text = "${item.displayShippingType.displayName} (${ShippingFeeFormatter.formatShippingFee(requireContext(), item.displayShippingType.totalFee)})"
                isEnabled = item.displayShippingType.isEnabled
                isChecked = item.selected
            })
        }
        showOtherOptions(freeGiftPromotionList.firstOrNull { it.selected }?.displayShippingType)
        group.setOnCheckedChangeListener { radioGroup, checkedId ->
            val index = radioGroup.indexOfChild(radioGroup.findViewById(checkedId))
            // Rows were added in list order, so the checked row's index in the group picks its
            // item; writing it into the cart and fetching is what applies the choice.
            presenter.getShoppingCart().shoppingCartData?.selectedCheckoutShippingTypeGroup = freeGiftPromotionList[index].displayShippingType
            presenter.fetchShoppingCart()
        }
    }

    /** A shipping type of several delivery types offers the others (the one chosen named); the row opens them. */
    private fun showOtherOptions(shippingType: DisplayShippingType?) {
        val row = requireView().findViewById<TextView>(R.id.checkout_other_options)
        // A null shipping type gives an empty list, which hides the row; two delivery types show
        // it, one hides it.
        val types = shippingType?.deliveryTypeList.orEmpty()
        row.visibility = if (types.size > 1) View.VISIBLE else View.GONE
        val chosen = types.firstOrNull { it.getIsSelected() }?.typeName
        // With nothing selected, the row reads only the title; otherwise it reads the title and
        // type name joined by ": ".
        row.text = listOfNotNull(getString(StringResourceIds.shoppingcart_other_options), chosen).joinToString(": ")
        row.setOnClickListener {
            // Set before opening, so the observer in onViewCreated renders the next cart with a
            // checkoutType that arrives.
            awaitingOtherOptions = true
            ActivityNavigator.of(ShoppingCartDeliveryOtherOptionFragment::class.java).apply {
                bundle = bundleOf(ShoppingCartDeliveryOtherOptionFragment.ARG_SHIPPING_PROFILE_TYPE_DEF to shippingType?.shippingProfileTypeDef)
            }.start(context)
        }
    }

    override fun showCheckoutMessage(message: String) {
        requireView().findViewById<TextView>(R.id.checkout_message).text = message
    }

    companion object {
        /** Read by the checkout's dialog listeners, which do nothing else. */
        @JvmField
        val initMarker = 0
    }
}
