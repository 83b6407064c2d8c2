/*
 * Opens the image viewer over the whole banner list when a banner page is clicked, starting at
 * that page's index.
 */
package pager

import android.view.View
import com.torlanix.utils.AppUtils
import evrezo.listeners.ImageUrlCollector
import evrezo.listeners.EvreZoSectionListener

class ItemClickListener(
    private val adapter: BannerPagerAdapter,
    private val position: Int,
) : View.OnClickListener {
    override fun onClick(v: View?) {
        // Nothing happens without a callback or when the fragment has no activity. The callback
        // must be an EvreZoSectionListener, or the cast throws.
        adapter.itemClickCallback?.let { itemClickCallback ->
            val items = adapter.items
            (itemClickCallback as EvreZoSectionListener).fragment.activity?.let { activity ->
                val list = ArrayList<String>()
                items.forEach(ImageUrlCollector(list))
                AppUtils.showImageViewer(activity, list, position, 1)
            }
        }
    }
}
