/*
 * Fetches quick-checkout order details for a sale page SKU through the web API service and returns
 * the parsed WebServiceResult.
 */
package app.webapi.continuation

/**
 * Coroutine suspend overload for getQuickCheckoutOrderInfo.
 */
suspend fun getQuickCheckoutOrderInfoSuspend(
    shopId: Int,
    salePageId: String,
    salePageSkuId: String,
    itemCount: String,
    promotionIds: String,
    promotionCode: Int
): WebServiceResult<*> {
    // The six arguments pass through unchanged and in order.
    return ResponseParser.parseResponse(
        ApiClientProvider.getWebApiService().getQuickCheckoutOrderInfo(
            shopId, salePageId, salePageSkuId, itemCount, promotionIds, promotionCode
        )
    )
}
