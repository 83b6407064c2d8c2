package app.wallet.ui

import com.payments91app.sdk.wallet.PayOfflineViewModel
import kotlinx.coroutines.delay

class PayOfflinePollingJob(
    private val state: PayOfflineViewModel,
) {

    // Re-submits the current QR code every three seconds until cancelled.
    suspend fun run() {
        // The first submit waits one interval; a null code skips that round rather than stopping
        // the loop.
        delay(3_000)
        // Runs forever; the caller must cancel the coroutine to stop polling.
        while (true) {
            state.codeInfo.value?.code?.let {
                state.submitCode(CodeChannel.QRCode, it)
            }
            delay(3_000)
        }
    }
}
