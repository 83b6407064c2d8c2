/*
 * A Play services task failure listener that ignores the exception entirely.
 */
package app.handlers

import com.google.android.gms.tasks.OnFailureListener

class NoopFailureListener : OnFailureListener {

    override fun onFailure(exception: Exception) {
        // noop
    }

}
