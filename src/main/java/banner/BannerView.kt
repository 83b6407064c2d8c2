/*
 * Fills its parent and shows a banner item's picture through the app's image loader.
 */
package banner

import android.content.Context
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import app.image.ImageLoader
import image.ImageUrlHelper

/** A banner pager's page: its item's picture, filling the page without cropping. */
class BannerView(context: Context) : AppCompatImageView(context) {
    init {
        layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        scaleType = ScaleType.FIT_CENTER
    }

    fun setup(item: BannerItem) {
        // The item's address passes through ImageUrlHelper.toImageUrl before the loader gets it.
        ImageLoader.with(context).load(this, ImageUrlHelper.toImageUrl(item.getImageUrl()))
    }
}
