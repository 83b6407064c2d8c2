/*
 * Holds two signal flows and three error mappers for the welcome page. Each flow buffers one extra
 * value, so an emission need not suspend while collectors catch up.
 */
package uistate

import android.util.Log
import kotlinx.coroutines.flow.MutableSharedFlow

/**
 * Requests that the welcome page's collectors act on, and the error handlers its tasks report
 * failures through.
 */
class UiStateHolder {
    /** Emits when the device should register for push messages. */
    val registerTask = MutableSharedFlow<Unit>(extraBufferCapacity = 1)

    /** Emits when the member's login should be checked. */
    val uiState = MutableSharedFlow<Unit>(extraBufferCapacity = 1)

    /**
     * Each mapper logs the exception and its kind under the welcomepage tag, then returns the same
     * exception so the caller can pass it on as the Throwable.
     */
    val errorOnLanguage: (Exception) -> Throwable = { logged("language", it) }
    val errorOnDefault: (Exception) -> Throwable = { logged("default", it) }
    val errorOnOther: (Exception) -> Throwable = { logged("other", it) }

    private fun logged(kind: String, e: Exception): Throwable {
        Log.w("welcomepage", "$kind task failed", e)
        return e
    }
}
