/*
 * Holds the quick-checkout screen's state as LiveData and sends the quick checkout payment
 * request. requestPaymentUrl disables the buttons and raises loading, then posts the shop code on
 * the IO dispatcher. It routes the response's return code to one of paymentUrl, popupState or
 * errorMessage, and its finally block re-enables the buttons and clears loading. The statistics
 * helpers read payInfo and orderInfo, so their results depend on values already set on those
 * fields.
 */
package com.torlanix.module.shoppingcart.ui.quickcheckout

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.torlanix.base.config.AppConfig
import com.torlanix.data.model.px.QuickCheckoutPayment
import com.torlanix.data.model.px.QuickCheckoutPaymentReturnCode
import com.torlanix.data.model.px.QuickCheckoutRequestBody
import com.torlanix.data.model.shoppingcart.v4.StatisticsTypeDef

import network.ApiClient

import app.globalization.PaymentInfo
import app.globalization.PaymentType

import quickcheckout.ErrorMessageEvent
import quickcheckout.LoginRepository

import reporting.ErrorReporter

import java.math.BigDecimal

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * The repository defaults to a new LoginRepository, and its shopCode is the only value placed in
 * the payment request body.
 */
class QuickCheckoutViewModel(private val repo: LoginRepository = LoginRepository()) : ViewModel() {

    /** The quick order's calls, as its tasks name them. */
    val repository: LoginRepository get() = repo

    /**
     * Each LiveData is created on first access and written with postValue, so an observer may see
     * only the latest of several quick posts.
     */
    val loading: MutableLiveData<Boolean> by lazy { MutableLiveData<Boolean>() }
    val buttonStatus: MutableLiveData<ButtonClickableStatus> by lazy { MutableLiveData<ButtonClickableStatus>() }
    val paymentUrl: MutableLiveData<String?> by lazy { MutableLiveData<String?>() }
    /**
     * requestPaymentUrl posts a non-null state in every outcome except API0009 and API7002.
     */
    val popupState: MutableLiveData<PopupState?> by lazy { MutableLiveData<PopupState?>() }
    val errorMessage: MutableLiveData<ErrorMessageEvent?> by lazy { MutableLiveData<ErrorMessageEvent?>() }

    val payInfo: MutableLiveData<PayInfo?> by lazy { MutableLiveData<PayInfo?>() }
    /**
     * These are typed Any?, and getStatisticsInfo uses orderInfo only when it holds a BigDecimal,
     * returning null otherwise.
     */
    val invoiceInfo: MutableLiveData<Any?> by lazy { MutableLiveData<Any?>() }
    val receiverInfo: MutableLiveData<Any?> by lazy { MutableLiveData<Any?>() }
    val shippingOptions: MutableLiveData<Any?> by lazy { MutableLiveData<Any?>() }
    val paymentMethod: MutableLiveData<Any?> by lazy { MutableLiveData<Any?>() }
    val storeSelection: MutableLiveData<Any?> by lazy { MutableLiveData<Any?>() }
    val promotionInfo: MutableLiveData<Any?> by lazy { MutableLiveData<Any?>() }
    val orderInfo: MutableLiveData<Any?> by lazy { MutableLiveData<Any?>() }

    val cartItems: MutableLiveData<Any?> by lazy { MutableLiveData<Any?>() }
    val totalAmount: MutableLiveData<Any?> by lazy { MutableLiveData<Any?>() }

    val pendingOrder: MutableLiveData<Any?> by lazy { MutableLiveData<Any?>() }
    val checkoutState: MutableLiveData<Any?> by lazy { MutableLiveData<Any?>() }
    val loadingOrder: MutableLiveData<Any?> by lazy { MutableLiveData<Any?>() }
    val completed: MutableLiveData<Any?> by lazy { MutableLiveData<Any?>() }

    /**
     * Returns at once; every result is reported through LiveData, never as a return value.
     */
    fun requestPaymentUrl() {
        viewModelScope.launch {
            try {
                loading.postValue(true)
                // All three buttons stay disabled until the finally block posts them as enabled
                // again.
                buttonStatus.postValue(ButtonClickableStatus(
                    editButtonStatus = false,
                    confirmButtonStatus = false,
                    checkoutButtonStatus = false
                ))
                val requestBody = QuickCheckoutRequestBody(repo.shopCode)
                // The network call runs on the IO dispatcher, and the code after it resumes in the
                // launching coroutine.
                val response: QuickCheckoutPayment = withContext(Dispatchers.IO) {
                    ApiClient.postQuickCheckoutPayment(requestBody)
                }

                // A missing message becomes an empty string, so API7001, API7003, API7004 and
                // API7002 carry non-null text.
                val message = response.message.orEmpty()
                // Codes other than the five handled ones fall to else, which dismisses the popup
                // with no message.
                when (QuickCheckoutPaymentReturnCode.from(response.returnCode)) {
                    QuickCheckoutPaymentReturnCode.API0009 -> {
                        // A success with no data or URL still posts an empty string rather than
                        // null.
                        paymentUrl.postValue(response.data?.appPaymentUrl.orEmpty())
                    }
                    QuickCheckoutPaymentReturnCode.API7001 -> {
                        popupState.postValue(PopupState(message = message, action = PopupAction.GoToShoppingCart))
                    }
                    QuickCheckoutPaymentReturnCode.API7002 -> {
                        errorMessage.postValue(ErrorMessageEvent(message))
                    }
                    QuickCheckoutPaymentReturnCode.API7003 -> {
                        popupState.postValue(PopupState(message = message, action = PopupAction.Nothing))
                    }
                    QuickCheckoutPaymentReturnCode.API7004 -> {
                        popupState.postValue(PopupState(message = message, action = PopupAction.SelectRetailStore))
                    }
                    else -> {
                        popupState.postValue(PopupState(message = null, action = PopupAction.DismissPopup))
                    }
                }
            } catch (throwable: Throwable) {
                // A failure in the request or in handling its response is reported, then shown as
                // a message-less popup whose action is Nothing.
                ErrorReporter.report(throwable)
                popupState.postValue(PopupState(message = null, action = PopupAction.Nothing))
            } finally {
                loading.postValue(false)
                buttonStatus.postValue(ButtonClickableStatus(
                    editButtonStatus = true,
                    confirmButtonStatus = true,
                    checkoutButtonStatus = true
                ))
            }
        }
    }

    // Falls back to the currently selected pay type when none is given.
    fun getOriginalStatisticsInfo(payType: StatisticsTypeDef?): PaymentInfo? {
        // With payType null and payInfo holding type T, the type comes from
        // StatisticsTypeDef.from(T), and if payInfo is unset, from receives null.
        val type = payType ?: StatisticsTypeDef.from(payInfo.value?.type)
        // Returns null when no statistics type resolves, so PaymentType.from only ever receives a
        // non-null type.
        val paymentType = type?.let { PaymentType.from(it) } ?: return null
        return AppConfig.findPaymentInfo(paymentType)
    }

    /** The total to pay for the quick order with payType (null: the one chosen), as the shop counted it with its fee. */
    fun getStatisticsInfo(payType: StatisticsTypeDef?): BigDecimal? =
        (orderInfo.value as? BigDecimal)?.takeIf { payType == null || payType == StatisticsTypeDef.from(payInfo.value?.type) }

    /** The quick order's step: its title, subtitle and what it means. */
    data class TimelineFragmentArgs(
        val title: String,
        val subtitle: String,
        val description: String
    )

    /**
     * type is the raw string that both statistics helpers pass to StatisticsTypeDef.from.
     */
    data class PayInfo(
        val displayName: String,
        val type: String
    )

    /**
     * PromotionDiscountBinder puts promotionCode in the row title only when
     * hasPromotionCodeDiscount is true.
     */
    data class PromotionInfo(
        val discount: BigDecimal,
        val hasPromotionCodeDiscount: Boolean,
        val promotionCode: String
    )

    data class ReceiverInfo(
        val name: String,
        val phone: String,
        val address: String
    )

    /**
     * requestPaymentUrl sets all three flags together: false during the request and true after it.
     */
    data class ButtonClickableStatus(
        val editButtonStatus: Boolean,
        val confirmButtonStatus: Boolean,
        val checkoutButtonStatus: Boolean
    )

    /**
     * requestPaymentUrl posts only DismissPopup, SelectRetailStore, GoToShoppingCart and Nothing.
     */
    enum class PopupAction {
        DismissPopup,
        SelectRetailStore,
        Checkout,
        GoToHome,
        GoToTradesOrderList,
        GoToShoppingCart,
        Nothing
    }
}
