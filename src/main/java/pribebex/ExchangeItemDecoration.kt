/*
 * Adds a 12dp margin on the left, top and right of every coupon, and on the bottom of the last one
 * only.
 */
package pribebex

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/** Spaces the exchange list's coupons: a gap above each and below the last. */
class ExchangeItemDecoration : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        // Converts 12dp to pixels: at density 3 the gap is 36 px, and fractions are truncated
        // toward zero.
        val gap = (12 * view.resources.displayMetrics.density).toInt()
        // With no adapter the last index is -1, so no item gets the bottom gap.
        outRect.set(gap, gap, gap, if (parent.getChildAdapterPosition(view) == (parent.adapter?.itemCount ?: 0) - 1) gap else 0)
    }
}
