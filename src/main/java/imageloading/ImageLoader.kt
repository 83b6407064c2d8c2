/*
 * One shared loader, whatever context getInstance gets, fetches a bitmap synchronously through
 * Picasso's global instance; any exception, a failed download included, yields null.
 */
package imageloading

import android.content.Context
import android.graphics.Bitmap
import com.squareup.picasso.Picasso

/** Loads images with Picasso. */
class ImageLoader private constructor() {
    /** The image at url, loaded on the calling thread; null when it can't be had. */
    fun loadImageSync(url: String): Bitmap? =
        try {
            Picasso.get().load(url).get()
        } catch (e: Exception) {
            null
        }

    companion object {
        private val instance = ImageLoader()

        @JvmStatic
        fun getInstance(context: Context): ImageLoader = instance
    }
}
