/*
 * Gives every caller one shared loader. getInstance and with both ignore their context and return
 * the same object, and all loading goes through Picasso.get().
 */
package util

import android.content.Context
import android.widget.ImageView
import com.squareup.picasso.Callback
import com.squareup.picasso.Picasso

/** Loads pictures into views through Picasso. */
class ImageLoader private constructor() {
    /** Shows placeholder while url loads (and for an empty url); callback hears how it went. */
    fun load(url: String?, view: ImageView, placeholder: Int, callback: Callback?) {
        // Picasso is never asked to load a null or empty url: the placeholder is set directly and
        // the callback is never called.
        if (url.isNullOrEmpty()) {
            view.setImageResource(placeholder)
            return
        }
        Picasso.get().load(url).placeholder(placeholder).into(view, callback)
    }

    /** Loads url into view. */
    fun load(view: ImageView, url: String) {
        Picasso.get().load(url).into(view)
    }

    companion object {
        private val instance = ImageLoader()

        @JvmStatic
        fun getInstance(context: Context): ImageLoader = instance

        @JvmStatic
        fun with(context: Context): ImageLoader = instance
    }
}
