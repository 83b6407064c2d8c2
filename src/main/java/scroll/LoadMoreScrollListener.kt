/*
 * On each scroll, tells the listener the item count whenever the last row is visible; it works
 * only with a LinearLayoutManager or a subclass of it.
 */
package scroll

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import loadmore.LoadMoreListener

/** Tells listener when a list scrolls to its last row. */
class LoadMoreScrollListener(private val listener: LoadMoreListener) : RecyclerView.OnScrollListener() {
    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        val layoutManager = recyclerView.layoutManager as? LinearLayoutManager ?: return
        val count = layoutManager.itemCount
        // Fires on every scroll event while the end is visible, so the same count may arrive many
        // times; an empty list never fires.
        if (count > 0 && layoutManager.findLastVisibleItemPosition() >= count - 1) listener.onEndReached(count)
    }
}
