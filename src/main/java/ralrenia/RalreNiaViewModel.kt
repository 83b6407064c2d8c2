/*
 * Loads the coupon list for a selector screen and turns repository results into one-shot UI events
 * that views observe. fetchRalreNiaData fills the list and its wrappers, and it is the refresh
 * path used after a successful dispatch and by ShoppingCartResultHandler. The extension functions
 * below and the handler share this class's loading flag and event channels, so those members are
 * public.
 */
package ralrenia

import app.shoppingcart.registration.StringResourceIds
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.couponitems.CouponWrapper
import bh.CouponItem
import bh.CouponListRequest
import c6.priceFormat
import c8.ApiReturnCode
import com.torlanix.data.model.ecoupon.DispatchCodeResponse
import com.torlanix.data.model.ecoupon.DispatchCodeType
import g5.report
import java.math.BigDecimal
import kotlinx.coroutines.launch
import cartdata.DataManager
import x4.ActionLiveData

class RalreNiaViewModel(
    val repository: RalreNiaRepo
) : ViewModel() {

    private val _couponList = MutableLiveData<List<CouponItem>>()
    val couponListData: LiveData<List<CouponItem>> get() = _couponList

    /**
     * This flag is public rather than private so the extension functions and
     * ShoppingCartResultHandler can set it, while views observe loadingData.
     */
    val _loading = MutableLiveData(false)
    val loadingData: LiveData<Boolean> get() = _loading

    val messageEvent = ActionLiveData<MessageEvent>()

    val errorEvent = ActionLiveData<ErrorEvent>()

    val actionDialogEvent = ActionLiveData<DialogEvent>()

    val dialogEvent = ActionLiveData<DialogEvent>()

    val closeEvent = ActionLiveData<CloseEvent>()

    val navigateEvent = ActionLiveData<NavigateEvent>()

    /** The selector's choices, as its Done button hands them to the checkout. */
    val wrappers = MutableLiveData<List<CouponWrapper>>()

    val refreshEvent = ActionLiveData<BarcodeScannerViewModel>()

    fun fetchRalreNiaData() {
        // The flag is set with postValue so any thread can raise it. The finally block clears it,
        // so a failed request also hides the spinner.
        _loading.postValue(true)

        viewModelScope.launch {
            try {
                val couponListRequest = CouponListRequest(
                    context = repository.context
                )

                // The value is assigned directly on viewModelScope's main dispatcher, so the next
                // line can read it back at once. A null list is passed on as empty.
                _couponList.value = repository.fetchRalreNiaData(couponListRequest)
                wrappers.value = CouponWrapper.of(_couponList.value.orEmpty())
            } catch (throwable: Throwable) {
                // A failure is only reported: the previous list and wrappers stay as they were,
                // and no errorEvent is posted.
                throwable.report()
            } finally {
                _loading.postValue(false)
            }
        }
    }
}

fun RalreNiaViewModel.handleDispatchResponse(response: DispatchCodeResponse?) {
    val type = response?.dispatchResult?.promoCodeType
    // Only a silent e-coupon or shipping-coupon result is dispatched right away; anything else is shown in a dialog
    if (response?.message.isNullOrEmpty() && (type == DispatchCodeType.ECoupon || type == DispatchCodeType.ShippingCoupon)) {
        // Loading stays on until onFinished refetches the list, whose finally block clears it, or
        // until onError clears it and posts the error text.
        _loading.postValue(true)
        repository.dispatchECoupon(
            onFinished = ::fetchRalreNiaData,
            onError = {
                _loading.postValue(false)
                errorEvent.postValue(ErrorEvent(it))
            }
        )
        val message = repository.context.getString(StringResourceIds.shoppingcart_coupon_selector_dispatch_ecoupon_success)
        messageEvent.postValue(MessageEvent(message))
    } else {
        // A null response or message shows an empty dialog whose action does nothing.
        dialogEvent.postValue(
            DialogEvent(response?.message ?: "") {}
        )
    }
}

suspend fun RalreNiaViewModel.calculatePromoCode(input: String) {
    val response = repository.calculatePromoCode(
        promoCodeInfo = input,
    )
    val data = response?.data
    // Any code other than API0001 and API0003 posts the server message, or an empty string when
    // the response or its message is null.
    when (ApiReturnCode.from(response?.returnCode)) {
        ApiReturnCode.API0001 -> {
            // A success code with isMatched false or null posts no event at all.
            if (data?.isMatched == true) {
                // The code is stored with an empty pool group id when none is returned, and then
                // the cart is recalculated.
                repository.setPromoCodeInfo(input, data.poolGroupId ?: "")
                repository.dispatch(DataManager.ShoppingCartAction.Calculate)
                if (data.canUseECoupon == true) {
                    val message = repository.context.getString(StringResourceIds.shoppingcart_coupon_selector_dispatch_referral_code_success)
                    messageEvent.postValue(MessageEvent(message))
                    closeEvent.postValue(CloseEvent())
                } else {
                    val message = repository.context.getString(StringResourceIds.shoppingcart_coupon_selector_dispatch_referral_code_success_without_promotion)
                    dialogEvent.postValue(
                        DialogEvent(message) {
                            closeEvent.postValue(CloseEvent())
                        }
                    )
                }
            }
        }

        ApiReturnCode.API0003 -> {
            // The required price falls back to zero when data or reachPrice is null, and is shown
            // through priceFormat.
            errorEvent.postValue(
                ErrorEvent(repository.context.getString(StringResourceIds.shoppingcart_coupon_selector_dispatch_referral_code_not_match_price, (data?.reachPrice ?: BigDecimal.ZERO).priceFormat()))
            )
        }

        else -> {
            errorEvent.postValue(ErrorEvent(response?.message ?: ""))
        }
    }
}
