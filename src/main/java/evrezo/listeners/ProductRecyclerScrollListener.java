/*
 * Creates a parallax effect: on each scroll change, moves the pager inside the first list item
 * down by a third of the scroll offset.
 */
package evrezo.listeners;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.torlanix.product.ProductRecyclerView;

import app.handlers.CmsResourceIds;

public final class ProductRecyclerScrollListener implements ProductRecyclerView.OnScrollChangedListener {
    @Override 
    public final void onScrollChanged(RecyclerView recyclerView, int scrollY, int oldScrollY) {
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        // Layout managers other than LinearLayoutManager are ignored.
        if (layoutManager instanceof LinearLayoutManager) {
            View findViewByPosition = ((LinearLayoutManager) layoutManager).findViewByPosition(0);
            // Returns null when item 0 is not laid out, for example after it has been scrolled
            // off, so the translation then keeps its last value.
            if (findViewByPosition != null) {
                // Example: scrollY 300 gives translationY 100, so the pager moves at a third of
                // the scroll speed.
                findViewByPosition.findViewById(CmsResourceIds.viewholder_product_pager_pager).setTranslationY(((float) scrollY) / 3.0f);
            }
        }
    }
}
