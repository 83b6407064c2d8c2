/*
 * Updates the album's indicator and the adapter's page on every page change.
 */
package detailholder

import androidx.viewpager.widget.ViewPager

/** Shows the album's page as "n/count" and keeps it in the adapter. */
class AlbumPageListener(private val holder: AlbumViewHolder) : ViewPager.SimpleOnPageChangeListener() {
    override fun onPageSelected(position: Int) {
        // Position is 0-based, so the first of 5 pictures reads "1/5".
        holder.indicatorText.text = "${position + 1}/${holder.pagerAdapter.galleryList.size}"
        holder.adapter.setAlbumPageIndex(position)
    }
}
