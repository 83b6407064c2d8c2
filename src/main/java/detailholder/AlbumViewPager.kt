/*
 * A ViewPager with a page gap set in dp and a single page listener.
 */
package detailholder

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import androidx.viewpager.widget.ViewPager

/** The album's picture pager. */
class AlbumViewPager @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : ViewPager(context, attrs) {
    /** The gap between pages, in dp. */
    fun setLayoutMargin(dp: Int) {
        // Converts dp to pixels by density, then truncates: 5 dp at 2.75 is 13.75, so the gap is
        // 13 px.
        pageMargin = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp.toFloat(), resources.displayMetrics).toInt()
    }

    /** Makes listener the one page change listener. */
    fun setPageChangeListener(listener: OnPageChangeListener) {
        // Clearing first leaves exactly one listener when a row is bound again.
        clearOnPageChangeListeners()
        addOnPageChangeListener(listener)
    }
}
