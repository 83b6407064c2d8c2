/*
 * Forwards an add-to-cart request to api.ApiServiceLocator and rewraps its answer. The sale page
 * and SKU ids are widened to Long, and null is passed as the last argument. A body with content
 * becomes a successful ReturnCode built from its return code and message.
 */
package service

import com.torlanix.data.model.apiresponse.ReturnCode
import retrofit2.Response

/** The product cards' cart call: the shop's add to cart ([api.ApiServiceLocator.addToCart]), its answer as a [ReturnCode]. */
object ApiServiceLocator {
    suspend fun addToCart(
        shopId: Int,
        salePageId: Int,
        skuId: Int,
        quantity: Int,
        selectedCatalogJsonString: String,
        cartBundleId: Int,
        addOnSalePage: Boolean,
        channelId: String?,
    ): Response<ReturnCode> {
        val response = api.ApiServiceLocator.addToCart(
            shopId, salePageId.toLong(), skuId.toLong(), quantity, selectedCatalogJsonString, cartBundleId, addOnSalePage, channelId, null,
        )
        // With no body, the call's status code and error body are passed through as a failed
        // response.
        val reply = response.body() ?: return Response.error(response.code(), response.errorBody()!!)
        return Response.success(ReturnCode(reply.returnCode, reply.message))
    }
}
