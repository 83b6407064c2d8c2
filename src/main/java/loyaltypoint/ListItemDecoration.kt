/*
 * Draws a one-pixel light grey line under each visible row of a RecyclerView. getItemOffsets
 * reserves one pixel of space below every row, and onDraw paints its line into that gap, so the
 * line never covers the row's content.
 */
package loyaltypoint

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/** A thin grey line under each row of the points page's lists. */
class ListItemDecoration : RecyclerView.ItemDecoration() {
    private val paint = Paint().apply { color = 0xFFE0E0E0.toInt() }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        outRect.bottom = 1
    }

    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        for (i in 0 until parent.childCount) {
            val child = parent.getChildAt(i)
            // The rectangle runs from the row's left to its right edge and is one pixel tall,
            // starting at the row's bottom.
            c.drawRect(child.left.toFloat(), child.bottom.toFloat(), child.right.toFloat(), child.bottom + 1f, paint)
        }
    }
}
