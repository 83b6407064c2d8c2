/*
 * Asks the present-validation service about the OpenCard request type and posts to openCardValid
 * whether the answer was one of two specific reject codes.
 */
package app.zenmetix

import app.webapi.continuation.ApiClientProvider
import com.torlanix.base.config.AppConfig
import com.torlanix.data.model.brivanor.presentvalidation.RequestPresentType
import com.torlanix.data.model.brivanor.presentvalidation.ReturnCode
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import report.ErrorReporter

class FetchOpenCardValidationStatus(
    private val scope: CoroutineScope,
    private val viewModel: BrivaNorSettingViewModel,
    private val logErrors: Boolean,
) {
    fun run() {
        scope.launch {
            try {
                val memberPresentVdr =
                    ApiClientProvider.presentValidation(
                        AppConfig.memberToken(),
                        RequestPresentType.OpenCard.value
                    )
                val returnCode = memberPresentVdr.returnCode
                // RejectNotEnabled maps to 1, RejectNotOpenUserOpen maps to 2, and every other
                // code, success included, maps to 0.
                val returnCodeNo = when (returnCode) {
                    ReturnCode.RejectNotEnabled -> 1
                    ReturnCode.RejectNotOpenUserOpen -> 2
                    else -> 0
                }
                // Both reject codes post true and every other code posts false: RejectNotEnabled
                // gives true, while an accepted request gives false.
                if (returnCodeNo == 1) {
                    // postValue can be called from any thread, so this works whatever dispatcher
                    // the scope uses.
                    viewModel.openCardValid.postValue(true)
                } else {
                    if (returnCodeNo == 2) {
                        viewModel.openCardValid.postValue(true)
                    } else {
                        viewModel.openCardValid.postValue(false)
                    }
                }
            } catch (e: Throwable) {
                if (logErrors) {
                    ErrorReporter.report(e)
                }
            }
        }
    }
}
