/*
 * A click listener for image items that opens the item's link through LinkOpener with the
 * fragment's context. requireContext() throws IllegalStateException if the fragment is no longer
 * attached when the click arrives.
 */
package evrezo.listeners;

import adapters.OnItemClickListener;

import com.torlanix.product.firstscreen.EvreZoFragment;

import imageitems.ImageItem;

import linking.LinkOpener;

public final class ProductImageOpenListener implements OnItemClickListener<ImageItem> {
    public final EvreZoFragment fragment;

    public ProductImageOpenListener(EvreZoFragment evreZoFragment) {
        this.fragment = evreZoFragment;
    }

    @Override 
    public final void onItemClick(int position, ImageItem imageItem) {
        LinkOpener.open(imageItem.link, this.fragment.requireContext());
    }
}
