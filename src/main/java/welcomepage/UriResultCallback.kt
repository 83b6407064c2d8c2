/*
 * Bridges a UriListener callback to a coroutine by resuming the given continuation with the
 * received URI, null included.
 */
package welcomepage

import android.net.Uri
import callback.UriListener
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

/**
 * 接受 Uri 的回調類別
 */
class UriResultCallback(private val continuation: Continuation<Uri?>) : UriListener {
    override fun onUriResult(uri: Uri?) {
        continuation.resume(uri)
    }
}
