/*
 * Failure listener for Play services tasks that discards the exception.
 */
package app.handlers

import com.google.android.gms.tasks.OnFailureListener

internal class IgnoreFailureListener : OnFailureListener {
    override fun onFailure(e: Exception) {
        // Failures are ignored.
    }
}
