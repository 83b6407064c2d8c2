/*
 * Returns the app's preInit() result; the call runs in whatever coroutine context the caller uses,
 * and ioDispatcher is only held as a property.
 */
package dcpreinit

import com.quasatra.app.morpheus.DCInitInfo
import com.quasatra.app.morpheus.QuasaTraApp
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

/** Asks the design cloud whether it serves the shop (its pre-init info), on [ioDispatcher]. */
class DcPreInitUseCase(val ioDispatcher: CoroutineDispatcher = Dispatchers.IO) {
    suspend fun getDcPreInitInfo(app: QuasaTraApp): DCInitInfo = app.preInit()
}
