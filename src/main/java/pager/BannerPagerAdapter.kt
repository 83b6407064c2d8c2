/*
 * Supplies a ViewPager with one BannerView per entry in items, building each page when the pager
 * asks and removing it when the pager discards it. Each page gets an ItemClickListener holding
 * this adapter and the page index, so a click reads the adapter's items and callback as they are
 * at click time.
 */
package pager

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.viewpager.widget.PagerAdapter
import banner.BannerItem
import banner.BannerView

class BannerPagerAdapter : PagerAdapter() {
    /**
     * A callback for responding when banner item is clicked
     */
    interface ItemClickCallback
    val items = ArrayList<BannerItem>()
    var itemClickCallback: ItemClickCallback? = null

    override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
        container.removeView(obj as? View)
    }

    override fun getCount(): Int = items.size

    /**
     * Returning [POSITION_NONE] makes the pager recreate every item view on [notifyDataSetChanged].
     */
    override fun getItemPosition(obj: Any): Int = POSITION_NONE

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val item = items[position]
        val context: Context = container.context
        val v = BannerView(context)
        v.setup(item)
        // The index is fixed when the page is built, and getItemPosition forces a rebuild on each
        // notifyDataSetChanged, so it stays in step with items.
        v.setOnClickListener(ItemClickListener(this, position))
        container.addView(v)
        return v
    }

    override fun isViewFromObject(view: View, obj: Any): Boolean = view == obj
}
