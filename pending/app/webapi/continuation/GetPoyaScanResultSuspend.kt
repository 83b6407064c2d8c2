package app.webapi.continuation

/**
 * Coroutine suspend overload for getPoyaScanResult.
 */
suspend fun getPoyaScanResultSuspend(
    shopId: Int,
    scanCode: String
): WebServiceResult<*> {
    // The shop id and scan code pass through unchanged and unvalidated.
    return ResponseParser.parseResponse(
        ApiClientProvider.getWebApiService().getPoyaScanResult(shopId, scanCode)
    )
}
