package app.product.list

import android.content.Context
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.google.crypto.tink.streamingaead.b_2

/**
 * Custom divider will return the Rect for given position around each item
 * It is used to implement the "start" and "end" spacing of the horizontal [RecyclerView]
 */
internal class SpacingItemDecoration(context: Context, private val itemCount: Int) : RecyclerView.ItemDecoration() {

    private val itemSpacing = b_2.a(context, 10f)
    private val edgeSpacing = b_2.a(context, 15f)

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        // Position is NO_POSITION (-1) while the view is being removed or not yet bound, so it
        // then gets only the inter-item right spacing.
        val currentPos = parent.getChildAdapterPosition(view)

        // Edge spacing is wider than item spacing, so the first and last cards sit further from
        // the list edges than from each other.
        val edge = edgeSpacing
        // Add extra "start" spacing for the first item
        if (currentPos == 0) {
            outRect.left = edge
        }

        // Add extra "end" spacing for the last item
        if (parent.getChildAdapterPosition(view) == itemCount - 1) {
            outRect.right = edge
        } else {
            outRect.right = itemSpacing
        }
    }
}
