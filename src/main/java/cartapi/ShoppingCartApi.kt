/*
 * Retrofit declarations: the v4 cart calls each post a ShoppingCartRequest and stream the updated
 * cart as an Rx Flowable, while the quick checkout and promo code calls suspend and return the raw
 * Response, so callers check its status and body themselves. The quick order's payment returns a
 * Call that its caller runs. The request names the cart by shop id and guid; its data is null and
 * its SKU id and quantity are 0 unless a call sets them, and Gson sends every field under its
 * capitalised name.
 */
package cartapi

import com.google.gson.annotations.SerializedName
import com.torlanix.data.model.ecoupon.DispatchCodeResponse
import com.torlanix.data.model.shoppingcart.promotion.promocode.ShoppingCartPromoCodeCalculateRequest
import com.torlanix.data.model.shoppingcart.promotion.promocode.ShoppingCartPromoCodeCalculateResponse
import com.torlanix.data.model.px.PXPayPlusUpgradeStatus
import com.torlanix.data.model.shoppingcart.v4.PayProcessResult
import com.torlanix.data.model.shoppingcart.v4.ShoppingCartData
import com.torlanix.data.model.shoppingcart.v4.ShoppingCartV4
import io.reactivex.Flowable
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.Query

/** The shop's cart endpoints: the cart, its calculation, its items, promo codes and checkout. */
interface ShoppingCartApi {
    /**
     * Fetches the cart named by the request's shop id and guid.
     */
    @POST("api/shoppingcart/v4/get")
    fun getShoppingCart(@Body request: ShoppingCartRequest): Flowable<ShoppingCartV4>

    /** Calculates the cart again with the choices its data holds (coupon, promo code, points, shipping and pay types). */
    @POST("api/shoppingcart/v4/calculate")
    fun calculateShoppingCart(@Body request: ShoppingCartRequest): Flowable<ShoppingCartV4>

    /**
     * Changes an item's quantity, taken from the request's SKU id and qty fields.
     */
    @POST("api/shoppingcart/v4/qty")
    fun updateQty(@Body request: ShoppingCartRequest): Flowable<ShoppingCartV4>

    /**
     * Removes the item that the request's SKU id names.
     */
    @POST("api/shoppingcart/v4/remove")
    fun removeItem(@Body request: ShoppingCartRequest): Flowable<ShoppingCartV4>

    /** Checks the cart out: the shop creates its order. */
    @POST("api/shoppingcart/v4/pay")
    fun requestPayProcess(@Body request: ShoppingCartRequest): Flowable<PayProcessResult>

    /** Whether the member's PX Pay was upgraded to PX Pay Plus. */
    @POST("api/px/upgrade-status")
    fun getPXPayPlusUpgradeStatus(): Flowable<PXPayPlusUpgradeStatus>

    /** Starts the signed-in member's quick order of one item: its id. */
    @POST("api/px/quickcheckout/start")
    suspend fun startQuickCheckout(@Body request: quickcheckout.QuickCheckoutStartRequest): Response<quickcheckout.QuickCheckoutReply<String>>

    /** The member's quick order: its payment, receiver, discounts, total and items. */
    @retrofit2.http.GET("api/px/quickcheckout/order-info")
    suspend fun getQuickCheckoutOrderInfo(
        @Query("orderId") orderId: String,
        @Query("shopId") shopId: String,
        @Query("sessionToken") sessionToken: String,
    ): Response<quickcheckout.QuickCheckoutReply<quickcheckout.QuickCheckoutOrderInfo>>

    /** Pays the member's quick order: its payment page, or why it can't be paid now. */
    @POST("api/px/quickcheckout/payment")
    fun postQuickCheckoutPayment(@Body body: com.torlanix.data.model.px.QuickCheckoutRequestBody): retrofit2.Call<com.torlanix.data.model.px.QuickCheckoutPayment>

    /**
     * Calculates the cart with a promo code; its body is a request type of its own, not
     * ShoppingCartRequest.
     */
    @POST("api/shoppingcart/promocode/calculate")
    suspend fun calculateShoppingCartPromoCode(@Body request: ShoppingCartPromoCodeCalculateRequest): Response<ShoppingCartPromoCodeCalculateResponse>

    /** Redeems a code: an e-coupon's code gives the member its coupon, a promo code is named as such. */
    @POST("api/promocode/dispatch")
    suspend fun dispatchPromoCode(
        @Query("shopId") shopId: Int,
        @Query("code") code: String,
        @Query("guid") guid: String,
        @Query("appVersion") appVersion: Int,
        @Query("source") source: String,
    ): Response<DispatchCodeResponse>
}

/** Which cart (the member's, else this install's guid) and, where the call needs them, its data or an item and quantity. */
data class ShoppingCartRequest(
    @SerializedName("ShopId") val shopId: Int,
    @SerializedName("Guid") val guid: String,
    @SerializedName("Data") val data: ShoppingCartData? = null,
    @SerializedName("SaleProductSKUId") val skuId: Long = 0,
    @SerializedName("Qty") val qty: Int = 0,
)
