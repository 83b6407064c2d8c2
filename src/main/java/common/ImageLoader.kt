/*
 * Forwards from(context) to app.image.ImageLoader.with and returns the loader it gives for that
 * context.
 */
package common

import android.content.Context

/** The app's picture loader under the name the promotion's product cells use. */
object ImageLoader {
    @JvmStatic
    fun from(context: Context): app.image.ImageLoader = app.image.ImageLoader.with(context)
}
