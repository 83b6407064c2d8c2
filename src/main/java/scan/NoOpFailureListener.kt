package scan

import com.google.android.gms.tasks.OnFailureListener

/**
 * A [OnFailureListener] implemented by no-op.
 */

internal class NoOpFailureListener : OnFailureListener {
    /**
     * Scan failures are dropped here, with no retry or report.
     */
    override fun onFailure(e: Exception) {
        // no-op default implementation
    }
}
