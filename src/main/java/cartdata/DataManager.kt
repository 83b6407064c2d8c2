/*
 * Holds one process-wide cart and runs its server calls. Every call goes through run, which sets
 * loading, subscribes through ComposeTransformer, keeps the returned cart when it has data and
 * posts it to shoppingCartLiveData. A failure becomes a message for the caller's ErrorListener or,
 * when there is none, for errorMessage. The setters change the kept cart's data in place, so they
 * take effect only when the next Calculate sends that data. They do nothing before a cart has been
 * loaded.
 */
package cartdata

import androidx.lifecycle.MutableLiveData
import apierror.ApiErrorHandler
import app.shoppingcart.registration.ApiErrorMessages
import cart.DataSource2
import cartapi.ShoppingCartApiDelegate
import com.torlanix.base.config.AppConfig
import com.torlanix.data.model.shoppingcart.v4.DisplayShippingType
import com.torlanix.data.model.shoppingcart.v4.ShoppingCartV4
import com.torlanix.utils.ComposeTransformer
import io.reactivex.Flowable
import io.reactivex.disposables.CompositeDisposable
import listener.ErrorListener
import livedata.ActionLiveData

/**
 * The cart the cart screens share: the shop's last answer about it, which the screens' choices
 * (coupon, promo code, points, shipping and pay types) are set on before the shop calculates it
 * again. Each answer is posted to [shoppingCartLiveData]; a failed call's message to [errorMessage]
 * unless the caller takes the failure itself.
 */
class DataManager private constructor() : DataSource2 {
    /**
     * The two calls dispatchAction can make: a plain fetch, or a calculation that sends the kept
     * cart's data.
     */
    enum class ShoppingCartAction {
        GetShoppingCart,
        Calculate,
    }

    private val api = ShoppingCartApiDelegate()
    private val disposables = CompositeDisposable()
    /**
     * Replaced only by answers that carry cart data; null until the first such answer.
     */
    private var shoppingCart: ShoppingCartV4? = null

    val shoppingCartLiveData = MutableLiveData<ShoppingCartV4>()
    val errorMessage = ActionLiveData<String>()
    val loading = MutableLiveData(false)

    /** The last cart the shop sent, with the choices set on it since. */
    fun getShoppingCart(): ShoppingCartV4? = shoppingCart

    /**
     * Sets which delivery types of the cart's shipping type [deliveryGroup] are chosen (by id, as
     * text) and makes it the cart's shipping type; the next calculation sends them.
     */
    fun setDeliveryTypeSelections(selections: Map<String, Boolean>, deliveryGroup: DisplayShippingType?) {
        val data = shoppingCart?.shoppingCartData ?: return
        // The group is matched by profile type among the cart's own groups, so the object kept is
        // the cart's, not the one passed in. When nothing matches, nothing changes.
        val group = data.checkoutType?.displayShippingTypeList
            ?.firstOrNull { it.shippingProfileTypeDef == deliveryGroup?.shippingProfileTypeDef } ?: return
        // Ids missing from selections keep their state: with selections {"3": true}, type 3 is
        // selected and type 5 stays as it was.
        group.deliveryTypeList?.forEach { type -> selections[type.id.toString()]?.let { type.setIsSelected(it) } }
        data.selectedCheckoutShippingTypeGroup = group
    }

    /** Chooses the cart's pay type at [index] of its pay types, with the designated payment promotion [promotionId]. */
    fun selectPayType(index: Int, promotionId: Long) {
        val data = shoppingCart?.shoppingCartData ?: return
        // An index out of range returns before the promotion id is set, so neither choice changes.
        data.selectedCheckoutPayTypeGroup = data.checkoutType?.displayPayTypeList?.getOrNull(index) ?: return
        data.selectedDesignatePaymentPromotionId = promotionId
    }

    fun dispatchAction(
        action: ShoppingCartAction,
        onResult: ((ShoppingCartV4) -> Unit)? = null,
        errorListener: ErrorListener? = null,
    ) {
        val call = when (action) {
            ShoppingCartAction.GetShoppingCart -> api.getShoppingCart()
            // When no cart is kept yet, null data is sent.
            ShoppingCartAction.Calculate -> api.calculateShoppingCart(shoppingCart?.shoppingCartData)
        }
        run(call, onResult, errorListener)
    }

    override fun calculateShoppingCart(onResult: (ShoppingCartV4) -> Unit, errorListener: ErrorListener) =
        dispatchAction(ShoppingCartAction.Calculate, onResult, errorListener)

    fun updateQty(skuId: Long, qty: Int) = run(api.updateQty(skuId, qty), null, null)

    fun removeItem(skuId: Long) = run(api.removeItem(skuId), null, null)

    private fun run(call: Flowable<ShoppingCartV4>, onResult: ((ShoppingCartV4) -> Unit)?, errorListener: ErrorListener?) {
        // Setting value directly means run has to be called on the main thread.
        loading.value = true
        disposables.add(
            call.compose(ComposeTransformer()).subscribe({ cart ->
                loading.value = false
                // An answer without a cart (a refusal) keeps the cart shown so far.
                if (cart.shoppingCartData != null) shoppingCart = cart
                // The answer is posted even when it carried no data, so observers also see
                // refusals.
                shoppingCartLiveData.value = cart
                onResult?.invoke(cart)
            }, { throwable ->
                loading.value = false
                val errorType = ApiErrorHandler.errorType(throwable)
                // A message that cannot be resolved becomes an empty string rather than null.
                val message = ApiErrorMessages.resolve(errorType, AppConfig.host()).orEmpty()
                if (errorListener != null) {
                    errorListener.onError(errorType, message, throwable)
                } else {
                    errorMessage.setValue(message)
                }
            }),
        )
    }

    companion object {
        /**
         * Created on first use; lazy synchronizes that creation, so one instance is shared.
         */
        private val shared by lazy { DataManager() }

        @JvmStatic
        fun getInstance(): DataManager = shared
    }
}
