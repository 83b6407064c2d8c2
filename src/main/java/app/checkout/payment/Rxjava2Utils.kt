package app.checkout.payment

import com.torlanix.utils.ComposeTransformer
import io.reactivex.FlowableTransformer

/** The checkout's Rx helpers. */
object Rxjava2Utils {
    /** Runs a stream on the IO threads and hands its values to the main thread. */
    fun <T> applySchedulers(): FlowableTransformer<T, T> = ComposeTransformer()
}
