package brivanor

import errorcode.DisplayCodeGenerator
import kotlinx.coroutines.flow.FlowCollector

// Turns any failure of the VIP member display settings flow into an API server error.
class VipSettingsErrorHandler(private val viewModel: BrivaNorViewModel) {
    /**
     * Never emits a fallback value, so a settings failure always ends the combined flow with this
     * exception.
     */
    suspend operator fun invoke(collector: FlowCollector<*>, e: Throwable) {
        throw viewModel.createApiException(DisplayCodeGenerator.Host.ApiServer, "002")
    }
}
