/*
 * Serves as a flow error handler: it ignores the caught throwable and the collector, and always
 * rethrows an ApiServer-type exception built with code "005".
 */
package brivanor

import kotlinx.coroutines.flow.FlowCollector
import s5.ApiError.ApiErrorType

internal class CardPresentErrorFlow(private val viewModel: BrivaNorViewModel) : suspend (FlowCollector<Any?>, Throwable) -> Unit {
	override suspend fun invoke(collector: FlowCollector<Any?>, e: Throwable) {
		throw BrivaNorViewModel.createApiException(viewModel, ApiErrorType.ApiServer, "005")
	}
}
