/*
 * A scroll listener for the product RecyclerView that calls onFirstScreenScrolled on the
 * fragment's ProductPageNavigator on each scroll change; the scroll offsets are not passed on.
 */
package evrezo.listeners;

import androidx.recyclerview.widget.RecyclerView;

import com.torlanix.product.ProductPageNavigator;
import com.torlanix.product.ProductRecyclerView;
import com.torlanix.product.firstscreen.EvreZoFragment;

public final class ProductRecyclerScrollForwarder implements ProductRecyclerView.OnScrollChangedListener {
    public final EvreZoFragment fragment;

    public ProductRecyclerScrollForwarder(EvreZoFragment evreZoFragment) {
        this.fragment = evreZoFragment;
    }

    @Override 
    public final void onScrollChanged(RecyclerView recyclerView, int scrollY, int oldScrollY) {
        EvreZoFragment evreZoFragment = this.fragment;
        // The navigator field is read when each event arrives, so a navigator set after
        // construction is used; when it is null the call is skipped.
        ProductPageNavigator navigator = evreZoFragment.productPageNavigator;
        if (navigator != null) {
            navigator.onFirstScreenScrolled();
        }
    }
}
