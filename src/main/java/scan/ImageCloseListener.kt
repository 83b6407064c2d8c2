package scan

import androidx.camera.core.ImageProxy
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task

/**
 * A [OnCompleteListener] which closes [ImageProxy] in onComplete callback.
 */

internal class ImageCloseListener<T>(
    private val imageProxy: ImageProxy
) : OnCompleteListener<T> {
    /**
     * Runs after both success and failure, so every processed frame is released and analysis can
     * deliver the next one.
     */
    override fun onComplete(task: Task<T>) {
        imageProxy.close()
    }
}
