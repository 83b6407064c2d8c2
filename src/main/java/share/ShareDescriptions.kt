/*
 * Groups what a share of the app describes; AppDescription only keeps a context that is known to
 * be non-null.
 */
package share

import android.content.Context

/** What is shared about the app, and the context its texts come from. */
object ShareDescriptions {
    /** Throws when there is no context, as when the screen is gone. */
    class AppDescription(context: Context?) {
        /**
         * A null context throws IllegalStateException with this message.
         */
        val context: Context = checkNotNull(context) { "no context to share from" }
    }
}
