/*
 * Requests one page of the promotion engine's sale page list from the CDN service and returns it
 * parsed into a WebServiceResult.
 */
package app.webapi.continuation

/**
 * Coroutine suspend overload for getting promotion engine sale page list.
 */
suspend fun getPromotionEngineSalePageListSuspend(
    shopId: Int,
    categoryId: Int,
    pageIndex: Int,
    pageSize: Int,
    sortType: Int,
    sortCode: String,
    priority: String,
    keyword: String
): WebServiceResult<*> {
    // The arguments are forwarded positionally, in declaration order.
    return ResponseParser.parseResponse(
        ApiClientProvider.getCdnService().getPromotionEngineSalePageList(
            shopId, categoryId, pageIndex, pageSize, sortType, sortCode, priority, keyword
        )
    )
}
