/*
 * Index checks and Picasso loading for the pictures in CMS blocks.
 */
package ui.pages

import android.content.Context
import android.widget.ImageView
import com.squareup.picasso.Picasso
import image.ImageUrlHelper

/** Helpers of the CMS blocks' pictures. */
object CmsImageUtils {
    /** Whether list has an element at index; false for a null list. */
    @JvmStatic
    fun isIndexInRange(index: Int, list: List<*>?): Boolean = list != null && index >= 0 && index < list.size

    /**
     * Loads url into view, scaled as scaleType says; the CMS's preset pictures show at once, the
     * shop's own fade in. A null or empty url clears the view.
     */
    @JvmStatic
    fun loadImage(context: Context, view: ImageView, url: String?, scaleType: ImageView.ScaleType, isPresetImage: Boolean) {
        // The scale type is set first, so it applies even when the view is cleared.
        view.scaleType = scaleType
        if (url.isNullOrEmpty()) {
            view.setImageDrawable(null)
            return
        }
        val request = Picasso.get().load(ImageUrlHelper.toImageUrl(url))
        // noFade changes only the transition; both kinds of picture load the same way.
        if (isPresetImage) request.noFade()
        request.into(view)
    }
}
