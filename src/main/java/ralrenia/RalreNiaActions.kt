/*
 * Extension functions on RalreNiaRepo and RalreNiaViewModel. Repository calls go through the
 * shared cart data manager's dispatchAction. The view model steps post loading true, act, then
 * post loading false in a completion callback or a finally block. Redeeming a code either
 * recalculates with a promo code or hands the answer to handleDispatchResponse. Choosing a coupon
 * or dropping the promo code edits the cart data in place and then dispatches Calculate, so the
 * edit takes effect only on that recalculation.
 */
package ralrenia

import apierror.ApiErrorHandler
import androidx.lifecycle.viewModelScope
import app.checkout.payment.ErrorListenerAdapter
import app.shoppingcart.registration.ApiErrorMessages
import com.torlanix.base.config.AppConfig
import cartdata.DataManager
import com.torlanix.data.model.ecoupon.DispatchCodeType
import com.torlanix.data.model.shoppingcart.v4.PromoCodeInfo
import com.torlanix.data.model.shoppingcart.v4.ShoppingCartV4
import couponitems.CouponItem
import g5.report
import kotlinx.coroutines.launch

// What the coupon selector asks of its repository (the shared cart) and view model: redeem a
// code, choose or drop a coupon, drop the promo code.

fun RalreNiaRepo.dispatch(action: DataManager.ShoppingCartAction, onResult: ((ShoppingCartV4) -> Unit)? = null) =
    shoppingCartDataManager.dispatchAction(action, onResult)

/** Sets the promo code the cart's next calculation applies; an empty code drops it. */
fun RalreNiaRepo.setPromoCodeInfo(promoCode: String, poolGroupId: String) {
    // Does nothing when no cart is loaded; the change waits for the next Calculate.
    getShoppingCartData()?.promoCodeInfo = if (promoCode.isEmpty()) null else PromoCodeInfo(promoCode, poolGroupId)
}

/** Loads the cart again (a redeemed coupon is in it then), then onFinished; or onError with the failure's kind, the shop's host and its cause. */
fun RalreNiaRepo.fetchCoupons(onFinished: () -> Unit, onError: (ApiErrorHandler.ErrorType, String, Throwable) -> Unit) =
    shoppingCartDataManager.dispatchAction(DataManager.ShoppingCartAction.GetShoppingCart, { onFinished() }, ErrorListenerAdapter { type, _, cause -> onError(type, AppConfig.host(), cause) })

/**
 * Turns the failure into the text shown; a message that does not resolve becomes an empty string.
 */
fun RalreNiaRepo.dispatchECoupon(onFinished: () -> Unit, onError: (String) -> Unit) =
    fetchCoupons(onFinished) { type, host, _ -> onError(ApiErrorMessages.resolve(type, host).orEmpty()) }

/**
 * Redeems the code typed: a promo code is calculated for the cart, any other answer (a coupon
 * given, a refusal) is handled as a dispatch.
 */
fun RalreNiaViewModel.dispatch(code: String) {
    _loading.postValue(true)
    viewModelScope.launch {
        try {
            val response = repository.dispatchPromoCode(code)
            // A null response or result is not a promo code, so it goes to handleDispatchResponse.
            if (response?.dispatchResult?.promoCodeType == DispatchCodeType.PromoCode) {
                calculatePromoCode(code)
            } else {
                handleDispatchResponse(response)
            }
            // Posted after either branch returns, but skipped when the call throws.
            navigateEvent.postValue(NavigateEvent())
        } catch (throwable: Throwable) {
            throwable.report()
            DispatchErrorLambdaAlt(this@dispatch).invoke(ApiErrorHandler.errorType(throwable), AppConfig.host(), throwable)
        } finally {
            _loading.postValue(false)
        }
    }
}

/** Chooses a coupon for the cart, or drops it when it was chosen; the cart is calculated again and the selector closes. */
fun RalreNiaViewModel.selectCoupon(item: CouponItem.Coupon) {
    // Without cart data nothing happens and loading is not shown.
    val data = repository.getShoppingCartData() ?: return
    // Clicking the chosen coupon again clears the selection; a selected slaveId of 7, for example,
    // becomes null.
    data.selectedECouponSlaveId = if (item.isSelected) null else item.slaveId
    _loading.postValue(true)
    repository.dispatch(DataManager.ShoppingCartAction.Calculate) {
        _loading.postValue(false)
        closeEvent.postValue(CloseEvent())
    }
}

/** Drops the cart's promo code; the cart is calculated again. */
fun RalreNiaViewModel.removePromoCode() {
    repository.setPromoCodeInfo("", "")
    _loading.postValue(true)
    repository.dispatch(DataManager.ShoppingCartAction.Calculate, ShoppingCartResultHandler(this))
}
