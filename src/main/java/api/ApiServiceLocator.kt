/*
 * Builds add-to-cart requests and sends them through the sale-page API from ApiClientProvider.
 * Each request carries the guid IdManager keeps under CART_GUID_KEY, so addToCart and
 * getShoppingCartItemCount address the same cart. addToShoppingCart wraps the suspend call in
 * rxSingle. It widens its Int ids to Long and fixes the catalog JSON to an empty string, the
 * bundle id to 0, add-on to false and postpaid to null. An unsuccessful HTTP answer, whose
 * Retrofit body is null, becomes an AddToCartReply with all fields null rather than an error. The
 * flowable then goes through applyCompose. getApi builds a new ShoppingCartApiDelegate on every
 * call.
 */
package api

import app.handlers.IdManager
import app.webapi.continuation.ApiClientProvider
import com.google.gson.annotations.SerializedName
import io.reactivex.Flowable
import kotlinx.coroutines.rx2.rxSingle
import loyaltypoint.applyCompose
import retrofit2.Response

/** The cart's calls of the shop API. */
object ApiServiceLocator {
    /**
     * Adds quantity of SKU skuId of sale page salePageId to the cart of the signed-in member, or
     * else of this install (its guid). The reply's return code is API5101 when the item went in;
     * its data is then the cart's item count.
     */
    suspend fun addToCart(
        shopId: Int,
        salePageId: Long,
        skuId: Long,
        quantity: Int,
        selectedCatalogJsonString: String,
        cartBundleId: Int,
        addOnSalePage: Boolean,
        channelId: String?,
        postpaid: Boolean?,
    ): Response<AddToCartReply> = ApiClientProvider.getSalePageApi().addToCart(
        AddToCartRequest(
            shopId, salePageId, skuId, quantity, selectedCatalogJsonString, cartBundleId, addOnSalePage, channelId, postpaid,
            IdManager().getGUID(CART_GUID_KEY),
        ),
    )

    /**
     * [addToCart] of quantity of SKU skuId as an Rx call (the product page's direct add, no SKU
     * choice), through channel channelId, answering on the main thread.
     */
    fun addToShoppingCart(shopId: Int, salePageId: Int, skuId: Int, quantity: Int, direct: Boolean, channelId: String?): Flowable<AddToCartReply> =
        applyCompose(rxSingle { addToCart(shopId, salePageId.toLong(), skuId.toLong(), quantity, "", 0, false, channelId, null).body() ?: AddToCartReply() }.toFlowable())

    /** The item count of the cart addToCart adds to. */
    suspend fun getShoppingCartItemCount(shopId: Int): Response<AddToCartReply> =
        ApiClientProvider.getSalePageApi().getShoppingCartItemCount(shopId, IdManager().getGUID(CART_GUID_KEY))

    /**
     * Both addToCart and getShoppingCartItemCount read the guid under this one key. They must keep
     * sharing it, or the count would be asked for under a different guid than the adds.
     */
    private const val CART_GUID_KEY = "shoppingcart.guid"

    /** The cart's calls of the shop API that checkout makes. */
    fun getApi(): cartapi.ShoppingCartApiDelegate = cartapi.ShoppingCartApiDelegate()
}

/** What goes into the cart: a SKU of a sale page, how many, and the cart (member, or guest guid). */
data class AddToCartRequest(
    @SerializedName("ShopId") val shopId: Int,
    @SerializedName("SalePageId") val salePageId: Long,
    @SerializedName("SaleProductSKUId") val skuId: Long,
    @SerializedName("Qty") val quantity: Int,
    @SerializedName("SelectedCatalog") val selectedCatalogJsonString: String,
    @SerializedName("CartBundleId") val cartBundleId: Int,
    @SerializedName("AddOnSalePage") val addOnSalePage: Boolean,
    @SerializedName("ChannelId") val channelId: String?,
    @SerializedName("Postpaid") val postpaid: Boolean?,
    @SerializedName("Guid") val guid: String,
)

/** The cart's answer: its return code (API5101 added), message, and the cart's item count. */
data class AddToCartReply(
    @SerializedName("ReturnCode") val returnCode: String? = null,
    @SerializedName("Message") val message: String? = null,
    @SerializedName("Data") val data: Int? = null,
)
