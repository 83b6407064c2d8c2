/*
 * Wraps three shopping cart API calls for quick checkout. The two calls that return a Response
 * unwrap the reply's data and turn a missing body or missing data into an IOException, while the
 * upgrade check awaits the first item of a reactive stream.
 */
package quickcheckout

import apiservice.ApiServiceLocator
import com.torlanix.base.config.AppConfig
import kotlinx.coroutines.reactive.awaitFirst
import java.io.IOException

/** The quick checkout's calls: start a quick order of one item, load it, and whether PX Pay was upgraded to PX Pay Plus. */
class LoginRepository {
    /** The shop the quick order is paid in. */
    val shopCode: String get() = AppConfig.getShopId().toString()

    /** Starts the signed-in member's quick order of [qty] of SKU [skuId] of sale page [salePageId]; its id. */
    suspend fun startQuickCheckout(salePageId: Int, skuId: Int, qty: Int): String {
        // The shop id comes from config, not from the caller, so the order always targets the
        // configured shop.
        val response = ApiServiceLocator.getShoppingCartApi().startQuickCheckout(QuickCheckoutStartRequest(AppConfig.getShopId(), salePageId, skuId, qty))
        // The shop's message is preferred; a 500 reply with no body, for example, gives "quick
        // checkout failed: HTTP 500".
        return response.body()?.data ?: throw IOException(response.body()?.message ?: "quick checkout failed: HTTP ${response.code()}")
    }

    suspend fun fetchOrderInfo(orderId: String, shopId: String, sessionToken: String): QuickCheckoutOrderInfo {
        val response = ApiServiceLocator.getShoppingCartApi().getQuickCheckoutOrderInfo(orderId, shopId, sessionToken)
        // Unlike startQuickCheckout, the shop's message is not used here.
        return response.body()?.data ?: throw IOException("quick checkout order info failed: HTTP ${response.code()}")
    }

    suspend fun checkPxPayPlusUpgrade(): Boolean =
        ApiServiceLocator.getShoppingCartApi().getPXPayPlusUpgradeStatus().awaitFirst().data?.isUpgradeToPXPayPlus == true
}

/** One item to check out at once. */
data class QuickCheckoutStartRequest(
    @com.google.gson.annotations.SerializedName("ShopId") val shopId: Int,
    @com.google.gson.annotations.SerializedName("SalePageId") val salePageId: Int,
    @com.google.gson.annotations.SerializedName("SaleProductSKUId") val skuId: Int,
    @com.google.gson.annotations.SerializedName("Qty") val qty: Int,
)

/** The shop's answer with its data. */
data class QuickCheckoutReply<T>(
    @com.google.gson.annotations.SerializedName("ReturnCode") val returnCode: String? = null,
    @com.google.gson.annotations.SerializedName("Message") val message: String? = null,
    @com.google.gson.annotations.SerializedName("Data") val data: T? = null,
)
