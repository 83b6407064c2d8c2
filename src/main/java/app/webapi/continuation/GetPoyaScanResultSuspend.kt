/*
 * Fetches the scan result for one shop and scan code as a typed ScanResultResponse.
 */
package app.webapi.continuation

import com.torlanix.data.model.scan.poya.ScanResultResponse
import network.ResponseParser

/**
 * Coroutine suspend overload for getPoyaScanResult.
 */
suspend fun getPoyaScanResultSuspend(
    shopId: Int,
    scanCode: String
): ScanResultResponse {
    // Goes through getApi() and ResponseParser.parse, not the web API service and parseResponse.
    return ResponseParser.parse(
        ApiClientProvider.getApi().getPoyaScanResult(shopId, scanCode)
    )
}
