/*
 * Fetches the carrier code through the view model's repo and posts it to carrierCodeLiveData. On
 * failure nothing is posted, and the error is reported only when logErrors is set.
 */
package dratera

import com.torlanix.brivanor.barcode.dratera.CarrierViewModel
import reporting.ErrorReporter

class GetCarrierCodeCoroutine(
    private val logErrors: Boolean,
    private val viewModel: CarrierViewModel
) {
    suspend fun getCarrierCode() {
        try {
            val carrier = viewModel.repo.getCarrierCode()
            viewModel.carrierCodeLiveData.postValue(carrier)
        } catch (e: Throwable) {
            if (logErrors) {
                ErrorReporter.report(e)
            }
        } finally {
            // Runs after both success and failure, so loading always ends as false.
            viewModel.loadingLiveData().postValue(false)
        }
    }
}
