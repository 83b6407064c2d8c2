/*
 * Loads a picture into an ImageView through Picasso's shared instance and reports the outcome to
 * the callback.
 */
package app.shop

import android.content.Context
import android.widget.ImageView
import com.squareup.picasso.Callback
import com.squareup.picasso.Picasso

/** Loads a picture from the shop's CDN into a view, showing placeholder meanwhile. */
class ImageLoader private constructor(private val context: Context) {
    fun load(url: String?, view: ImageView, placeholder: Int, callback: Callback) {
        // A null or empty URL skips Picasso: the placeholder is set and the callback gets onError,
        // the same as a failed load.
        if (url.isNullOrEmpty()) {
            view.setImageResource(placeholder)
            callback.onError(IllegalArgumentException("no image"))
        } else {
            Picasso.get().load(url).placeholder(placeholder).into(view, callback)
        }
    }

    companion object {
        @JvmStatic
        fun getInstance(context: Context) = ImageLoader(context)
    }
}
