/*
 * Handles an add-to-cart event by calling the cart API and reporting the outcome back through the
 * action executor. The outer class forwards everything to AddToCartDelegate, including the
 * executor, which the delegate keeps for building its ResultCallback. setExecutor must be called
 * before handleEvent, or the callback is built with a null executor. handleEvent returns null at
 * once, and the real answer, an AppAddToCartResponse with SUCCESS or ERROR, arrives later from a
 * coroutine on the main dispatcher.
 */
package app.triggerapp

import addtocart.AddToCartEventData
import api.ApiServiceLocator
import apicode.ApiReturnCode
import app.helper.ShoppingCartCountHelper
import app.zenmetix.GsonUtils
import com.torlanix.base.config.AppConfig
import com.torlanix.nineyiwebview.core.receiver.EventHandler
import com.torlanix.nineyiwebview.core.receiver.ResultCallback
import com.torlanix.nineyiwebview.core.receiver.TrackingEvent
import executor.ActionExecutor
import kotlin.reflect.full.findAnnotation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import scope.EventScope
import tech.cherri.tpdirect.exception.TPDEasyWalletException

class AppAddToCartReceiver() : EventHandler {

    private val delegate = AddToCartDelegate(
        annotation = AddToCartEventData::class.findAnnotation<TrackingEvent>()
    )

    override val eventName = delegate.eventName
    override val method = delegate.method
    /**
     * The executor is passed on because the delegate needs it to send the asynchronous result.
     */
    override fun setExecutor(executor: ActionExecutor) {
        delegate.setExecutor(executor)
    }

    @Throws(TPDEasyWalletException::class)
    override fun execute(scope: EventScope, data: String?, raw: String?): String? {
        return delegate.execute(scope, data, raw)
    }

    override fun handleEvent(scope: EventScope, data: Any?, raw: String?): String? {
        delegate.handleEvent(scope, data as AddToCartEventData?, raw)
        return null
    }

    override fun parse(json: String): Any? {
        return delegate.parse(json) as AddToCartEventData?
    }

    class AddToCartDelegate(annotation: TrackingEvent?) : EventHandler {
        /**
         * Stays null until setExecutor is called, and is read each time handleEvent builds a
         * callback.
         */
        private var executor: ActionExecutor? = null

        override val eventName = annotation?.eventName
        override val method = annotation?.method
        override fun setExecutor(executor: ActionExecutor) {
            this.executor = executor
        }

        override fun handleEvent(
            scope: EventScope,
            data: Any?,
            raw: String?
        ): String? {
            // Built before launching so that the raw request travels with the callback that
            // answers it.
            val resultCallback = ResultCallback<AppAddToCartResponse>(executor, raw)
            val addToCartEventData = data as AddToCartEventData?

            CoroutineScope(Dispatchers.Main).launch {
                // Missing or non-numeric fields fall back to defaults: productId "abc" gives
                // salePageId 0, and a null quantity gives 1. A quantity of "0" stays 0, because
                // only an unparsable value is replaced.
                val response = ApiServiceLocator.addToCart(
                    shopId = AppConfig.getShopId(),
                    salePageId = addToCartEventData?.productId?.toLongOrNull() ?: 0L,
                    skuId = addToCartEventData?.skuId?.toLongOrNull() ?: 0L,
                    quantity = addToCartEventData?.quantity?.toIntOrNull() ?: 1,
                    selectedCatalogJsonString = "",
                    cartBundleId = 0,
                    addOnSalePage = true,
                    channelId = AppConfig.channelId,
                    postpaid = null
                )

                // API5101 marks a successful add
                val result = when (response.body()?.returnCode) {
                    // The code is compared as a string. A null body gives a null code, which lands
                    // in the else branch with an empty message.
                    ApiReturnCode.API5101.toString() -> {
                        // Only a successful add refreshes the cart count.
                        ShoppingCartCountHelper.refreshShoppingCartCount(null)

                        AppAddToCartResponse(ResponseStatus.SUCCESS, "")
                    }
                    else -> {
                        val errorMessage = response.body()?.message.orEmpty()
                        AppAddToCartResponse(ResponseStatus.ERROR, errorMessage)
                    }
                }
                // Runs after the API call completes, so the caller sees the result only after
                // handleEvent has already returned null.
                resultCallback.onResult(result)
            }

            return null
        }

        override fun parse(json: String): Any? {
            return GsonUtils.parseJson(json, "json", json, AddToCartEventData::class.java)
        }
    }

}
