/*
 * Wraps the shopping-cart service's calls. Each method builds a request carrying the shop id and
 * the cart guid read under CART_GUID_KEY, plus what the call needs (cart data, or a SKU and
 * quantity). It returns the service's Flowable without subscribing, so nothing is sent until a
 * caller subscribes.
 */
package cartapi

import apiservice.ApiServiceLocator
import app.handlers.IdManager
import com.torlanix.base.config.AppConfig
import com.torlanix.data.model.px.PXPayPlusUpgradeStatus
import com.torlanix.data.model.shoppingcart.v4.PayProcessResult
import com.torlanix.data.model.shoppingcart.v4.ShoppingCartData
import com.torlanix.data.model.shoppingcart.v4.ShoppingCartV4
import io.reactivex.Flowable

/** The cart endpoints for this shop's cart: the signed-in member's, else this install's (the guid add to cart uses). */
class ShoppingCartApiDelegate {
    /**
     * Arguments left out keep their defaults: null data, SKU 0 and quantity 0. The guid is read
     * again on every call.
     */
    private fun request(data: ShoppingCartData? = null, skuId: Long = 0, qty: Int = 0) =
        ShoppingCartRequest(AppConfig.getShopId(), IdManager().getGUID(CART_GUID_KEY), data, skuId, qty)

    fun getShoppingCart(): Flowable<ShoppingCartV4> = ApiServiceLocator.getShoppingCartApi().getShoppingCart(request())

    fun calculateShoppingCart(data: ShoppingCartData?): Flowable<ShoppingCartV4> =
        ApiServiceLocator.getShoppingCartApi().calculateShoppingCart(request(data))

    fun updateQty(skuId: Long, qty: Int): Flowable<ShoppingCartV4> =
        ApiServiceLocator.getShoppingCartApi().updateQty(request(skuId = skuId, qty = qty))

    fun removeItem(skuId: Long): Flowable<ShoppingCartV4> = ApiServiceLocator.getShoppingCartApi().removeItem(request(skuId = skuId))

    /**
     * Sends only the cart's data part, not the whole answer.
     */
    fun requestPayProcess(shoppingCart: ShoppingCartV4): Flowable<PayProcessResult> =
        ApiServiceLocator.getShoppingCartApi().requestPayProcess(request(shoppingCart.shoppingCartData))

    /**
     * Unlike the other calls, this one takes no cart request.
     */
    fun getPXPayPlusUpgradeStatus(): Flowable<PXPayPlusUpgradeStatus> = ApiServiceLocator.getShoppingCartApi().getPXPayPlusUpgradeStatus()

    companion object {
        /** The key of the guid api.ApiServiceLocator.addToCart puts a guest's items in the cart with. */
        const val CART_GUID_KEY = "shoppingcart.guid"
    }
}
