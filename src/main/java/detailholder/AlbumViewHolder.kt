/*
 * Holds an album row's views and helpers, which are set after construction; reading a lateinit one
 * before that throws UninitializedPropertyAccessException.
 */
package detailholder

import android.view.View
import android.widget.TextView
import app.ui.imagegallery.ImagePagerAdapter
import com.torlanix.module.infomodule.ui.detail.InfoModuleDetailAdapter
import detailbase.BaseViewHolder

/** An album's row: title, date, picture pager with its page indicator, subtitle. */
class AlbumViewHolder(itemView: View) : BaseViewHolder(itemView) {
    lateinit var titleText: TextView
    lateinit var postDateText: TextView
    lateinit var viewPager: AlbumViewPager
    lateinit var pagerLayout: View
    lateinit var indicatorText: TextView
    lateinit var subtitleText: TextView
    /**
     * The list's adapter, which AlbumPageListener tells of page changes.
     */
    lateinit var adapter: InfoModuleDetailAdapter
    /**
     * Its galleryList gives the picture count that AlbumPageListener shows.
     */
    lateinit var pagerAdapter: ImagePagerAdapter
    lateinit var pageChangeCallback: AlbumPageListener
    var listener: InfoModuleDetailAdapter.Listener? = null
}
