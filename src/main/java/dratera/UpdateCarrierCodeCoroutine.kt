/*
 * Sends a new carrier code through the repo and posts the outcome to updateResultLiveData as an
 * UpdateCarrierResult. The loading flag is posted false afterwards in every case.
 */
package dratera

import com.torlanix.brivanor.barcode.dratera.CarrierViewModel
import com.torlanix.brivanor.barcode.dratera.UpdateCarrierResult
import reporting.ErrorReporter

class UpdateCarrierCodeCoroutine(
    private val logErrors: Boolean,
    private val viewModel: CarrierViewModel,
    private val carrierCode: String
) {
    suspend fun updateCarrierCode() {
        try {
            val result = viewModel.repo.updateCarrierCode(carrierCode)
            // A failed result keeps its message, and a null message becomes an empty string. For
            // example, a null message gives Error("").
            viewModel.updateResultLiveData.postValue(
                if (result.isSuccess) {
                    UpdateCarrierResult.Success
                } else {
                    UpdateCarrierResult.Error(result.message.orEmpty())
                }
            )
        } catch (throwable: Throwable) {
            if (logErrors) {
                ErrorReporter.report(throwable)
            }
            // A thrown error still posts Error with an empty message, so observers get an outcome
            // even when the call throws.
            viewModel.updateResultLiveData.postValue(UpdateCarrierResult.Error(""))
        } finally {
            viewModel.loadingLiveData().postValue(false)
        }
    }
}
