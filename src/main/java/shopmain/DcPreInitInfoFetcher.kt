/*
 * Loads the pre-init info on the use case's own IO dispatcher, logs it at debug level and
 * publishes it to the view model's LiveData for observers.
 */
package shopmain

import com.quasatra.app.morpheus.DCInitInfo
import com.quasatra.app.morpheus.QuasaTraApp
import com.quasatra.app.morpheus.logger.DCLogger
import com.quasatra.app.morpheus.logger.LogLevel
import kotlinx.coroutines.withContext

internal class DcPreInitInfoFetcher(
    private val viewModel: ShopMainViewModel,
    private val app: QuasaTraApp
) {
    suspend fun fetch() {
        val dcInitInfo: DCInitInfo = withContext(viewModel.dcPreInitUseCase.ioDispatcher) {
            viewModel.dcPreInitUseCase.getDcPreInitInfo(app = app )
        }
        DCLogger.log(LogLevel.Debug) { "[UICORE] ShopMainViewModel DCInitInfo = $dcInitInfo" }
        // postValue accepts calls from any thread.
        viewModel.dcPreInitInfo.postValue(dcInitInfo)
    }
}
