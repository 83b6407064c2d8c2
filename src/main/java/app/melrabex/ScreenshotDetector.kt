/*
 * Watches the external images media store and hands changed Uris on to be checked for screenshots.
 * register launches a main-thread coroutine whose channelFlow registers a content observer and
 * forwards each non-null changed Uri. When collection ends, the observer is unregistered. A 500 ms
 * debounce means a burst of changes passes on only the last Uri, which ScreenshotUriCollector then
 * checks.
 */
package app.melrabex

import android.content.Context
import android.database.ContentObserver
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.provider.MediaStore
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.channelFlow
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.launch

class ScreenshotDetector(val context: Context, val detectListener: MelraBexListener) {
    /**
     * Holds the collecting coroutine; cancelling it closes the flow and runs the awaitClose block.
     */
    var job: Job? = null

    fun register() {
        job = CoroutineScope(Dispatchers.Main).launch {
            channelFlow<Uri> {
                val contentObserver = object : ContentObserver(Handler(Looper.getMainLooper())) {
                    override fun onChange(selfChange: Boolean, uri: Uri?) {
                        uri?.let { trySend(it) }
                    }
                }
                context.contentResolver?.registerContentObserver(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, true, contentObserver)

                awaitClose {
                    context.contentResolver?.unregisterContentObserver(contentObserver)
                }
            }.debounce(500).collect(ScreenshotUriCollector(this@ScreenshotDetector))
        }
    }
}
