/*
 * Pages through the image strings passed in the intent in a ViewPager built in code, starting at
 * the passed index; a missing list gives no pages.
 */
package app.ui.imagegallery

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.viewpager.widget.ViewPager

/** Shows pictures full size, one a page, from the one it is opened at. */
class ImageViewerActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val images = intent.getStringArrayListExtra(EXTRA_IMAGES).orEmpty()
        val pager = ViewPager(this)
        pager.id = android.R.id.list
        pager.adapter = ImagePagerAdapter(this, images)
        setContentView(pager)
        // Set after the adapter is attached; ViewPager clamps an out-of-range index.
        pager.currentItem = intent.getIntExtra(EXTRA_POSITION, 0)
    }

    companion object {
        const val EXTRA_IMAGES = "images"
        const val EXTRA_POSITION = "position"
    }
}
