/*
 * Builds one ViewPager page per banner material; each page is a single ImageView that is added to
 * the pager's container and returned as the page's key, so isViewFromObject compares by identity
 * and destroyItem removes that same view.
 */
package adapter

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.viewpager.widget.PagerAdapter
import com.torlanix.data.model.cms.model.data.CmsBannerMaterial
import pages.CmsPage
import ui.pages.CmsImageUtils

/** A carousel's pages: each picture [height] px high; a tap goes to [clickHandler]. */
class BannerPagerAdapter(
    private val context: Context,
    private val materials: List<CmsBannerMaterial>,
    private val height: Int,
) : PagerAdapter() {
    @JvmField
    var clickHandler: CmsPage.BannerClickHandler? = null

    override fun getCount(): Int = materials.size

    override fun isViewFromObject(view: View, item: Any): Boolean = view === item

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val material = materials[position]
        val image = ImageView(context)
        image.contentDescription = material.altText
        // The handler is read at tap time, so setting it after the pages exist still works; a null
        // handler makes taps do nothing.
        image.setOnClickListener { clickHandler?.onBannerClick(material) }
        // Full width, with the fixed height in pixels given to the constructor.
        container.addView(image, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height))
        CmsImageUtils.loadImage(context, image, material.imgUrl, ImageView.ScaleType.FIT_XY, material.isPresetImage)
        return image
    }

    override fun destroyItem(container: ViewGroup, position: Int, item: Any) {
        container.removeView(item as View)
    }
}
