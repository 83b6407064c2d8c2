/*
 * Adds vertical spacing to list items backed by a CardListAdapter, picking the offsets from each
 * item's adapter position and the adapter's item count.
 */
package app.brivanor.forgetcard

import android.content.Context
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.google.crypto.tink.streamingaead.b_2

class CardListSpacingDecoration(val context: Context) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        val position = parent.getChildAdapterPosition(view)
        // For any other adapter type the method returns early and all offsets stay zero.
        val adapter = parent.adapter as? CardListAdapter ?: return

        // Position 0 is checked first, so a one-item list gets only the 20f top offset and no
        // bottom offset. When items is empty, size - 1 is -1, so a view with no adapter position
        // (-1) gets the last-item offsets.
        when (position) {
            0 -> {
                outRect.top = b_2.a(context, 20f)
            }
            adapter.items.size - 1 -> {
                outRect.top = b_2.a(context, 10f)
                outRect.bottom = b_2.a(context, 40f)
            }
            else -> outRect.top = b_2.a(context, 10f)
        }
    }
}
