/*
 * Runs the standard scan look-up for one barcode and reports the outcome into the view model.
 * isLoading is true for the whole call and false afterwards in every case.
 */
package scan

import app.webapi.continuation.ApiClientProvider
import com.torlanix.base.config.AppConfig
import crashreport.ErrorReporter
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import network.ResponseParser
import scanner.BarcodeScannerViewModel

/**
 * Asks the shop's standard look-up for the product of barcode, in language lang: a product it
 * knows goes to the scanner's standardResult, any other answer or a failure to its errorEvent;
 * the scanner shows it loads meanwhile.
 */
suspend fun GetStandardScanResultContinuation(reportError: Boolean, viewModel: BarcodeScannerViewModel, barcode: String, lang: String) {
    viewModel.isLoading.value = true
    try {
        // The request and its parsing run on the IO dispatcher, and the view model is then written
        // from the caller's context.
        val result = withContext(Dispatchers.IO) {
            ResponseParser.parse(ApiClientProvider.getApi().getStandardScanResult(AppConfig.getShopId(), barcode, lang))
        }
        val data = result.data
        // Only return code "API0001" with non-null data counts as found; any other code, or null
        // data, emits an error event.
        if (result.returnCode == "API0001" && data != null) viewModel.standardResult.value = data else viewModel.errorEvent.emit(Unit)
    } catch (error: Exception) {
        // reportError only decides whether the failure is reported; the error event is sent either
        // way.
        if (reportError) ErrorReporter.report(error)
        viewModel.errorEvent.emit(Unit)
    } finally {
        viewModel.isLoading.value = false
    }
}
