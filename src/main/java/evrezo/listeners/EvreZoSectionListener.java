/*
 * Implements BannerPagerAdapter.ItemClickCallback but only keeps the EvreZoFragment it was built
 * with; it declares no methods, so interface defaults apply.
 */
package evrezo.listeners;

import com.torlanix.product.firstscreen.EvreZoFragment;

import pager.BannerPagerAdapter;

public final class EvreZoSectionListener implements BannerPagerAdapter.ItemClickCallback {
    public final EvreZoFragment fragment;

    public EvreZoSectionListener(EvreZoFragment evreZoFragment) {
        this.fragment = evreZoFragment;
    }
}
