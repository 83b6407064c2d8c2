/*
 * Gives every row of a list the same bottom gap, the last row included.
 */
package brivanor

import android.content.Context
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/** Spaces the member zone's rows apart: one dp between rows. */
class BrivaNorDecoration(context: Context) : RecyclerView.ItemDecoration() {
    /**
     * The density is truncated to whole pixels, with at least 1 px: 2.75 gives 2 px, 0.75 gives 1.
     */
    private val gap = context.resources.displayMetrics.density.toInt().coerceAtLeast(1)

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        outRect.bottom = gap
    }
}
