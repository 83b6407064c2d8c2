package app.image

import android.content.Context
import android.widget.ImageView
import com.squareup.picasso.Picasso

/** Loads a picture from the shop's CDN into a view. */
class ImageLoader private constructor(private val context: Context) {
    fun load(view: ImageView, url: String?) = Picasso.get().load(url).into(view)

    fun into(view: ImageView, url: String?) = load(view, url)

    companion object {
        @JvmStatic
        fun with(context: Context) = ImageLoader(context)
    }
}
