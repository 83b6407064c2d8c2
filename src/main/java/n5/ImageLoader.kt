/*
 * Loads pictures into image views through Picasso, after ImageUrlHelper turns each address into a
 * full image URL.
 */
package n5

import android.content.Context
import android.widget.ImageView
import com.squareup.picasso.Picasso
import image.ImageUrlHelper

/** Loads the shop's pictures into image views. */
class ImageLoader(private val context: Context) {
    /** Loads url into view; a null or empty url clears it. */
    fun loadImage(view: ImageView, url: String?) {
        if (url.isNullOrEmpty()) {
            // Clearing the view keeps a reused view from showing its previous picture.
            view.setImageDrawable(null)
            return
        }
        Picasso.get().load(ImageUrlHelper.toImageUrl(url)).into(view)
    }
}
