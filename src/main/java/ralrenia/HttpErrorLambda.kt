/*
 * Observes error events that carry a throwable and a message. For HTTP failures only, it logs the
 * status code, URL, method, response body and error code to the Agatha log sink.
 */
package ralrenia

import android.view.View
import com.torlanix.base.agatha.AgathaLogSink
import com.torlanix.module.shoppingcart.ui.checksalepage.ralrenia.RalreNiaFragment
import n5.HttpErrorParser
import retrofit2.HttpException

class HttpErrorLambda(
    private val fragment: RalreNiaFragment,
    private val view: View
) : (BarcodeScannerViewModel?) -> Unit {

    override fun invoke(error: BarcodeScannerViewModel?) {
        // 把 HttpException 寫入 Agatha 錯誤紀錄。
        if (error != null) {
            val throwable = error.resultCheckoutFunction
            val context = view.context
            // Null events, throwables that are not HttpException, and events with a null message
            // are all skipped without logging.
            if (throwable is HttpException) {
                try {
                    val errorMessage = error.message
                    if (errorMessage != null) {
                        // HttpErrorParser pulls the request details out of the exception together
                        // with the message. Any Exception thrown by the parser or the logger is
                        // caught below, so a logging failure stays inside this observer.
                        val description = HttpErrorParser.parse(throwable, errorMessage)
                        AgathaLogSink.Companion.getInstance(context).logApiError(
                            description.statusCode,
                            description.url,
                            description.method,
                            description.responseBody,
                            description.errorCode
                        )
                    }
                } catch (exception: Exception) {
                    // 忽略記錄時發生的例外。
                }
            }
        }
    }
}
