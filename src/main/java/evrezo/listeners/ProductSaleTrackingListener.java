/*
 * Handles clicks on the login-hint item. When the item is enabled, it picks an AddToCartMode by
 * login state and logs an analytics event with that mode's category and action and the sale page
 * id as label. It then starts the fragment's bundle-config lambda if one is set. Disabled items
 * are ignored.
 */
package evrezo.listeners;

import adapters.OnItemClickListener;

import analytics.Analytics;

import com.torlanix.product.SalePageBundleConfigLambda;
import com.torlanix.product.firstscreen.EvreZoFragment;

import sections.LoginHintItem;

import tracking.action.AddToCartMode;
import tracking.CalculateContinuation;
import tracking.LoginMainFragment;

public final class ProductSaleTrackingListener implements OnItemClickListener<LoginHintItem> {
    public final EvreZoFragment fragment;

    public ProductSaleTrackingListener(EvreZoFragment evreZoFragment) {
        this.fragment = evreZoFragment;
    }

    @Override 
    public final void onItemClick(int position, LoginHintItem item) {
        if (item.isEnabled) {
            AddToCartMode loginDialogFromProductPageHelper;
            EvreZoFragment evreZoFragment = this.fragment;
            // Logged-in users get a LoginMainFragment mode and others get a CalculateContinuation;
            // here both only supply the category and action strings.
            if (evreZoFragment.isLoggedIn) {
                loginDialogFromProductPageHelper = new LoginMainFragment();
            } else {
                loginDialogFromProductPageHelper = new CalculateContinuation();
            }
            // String.valueOf turns salePageId into the label text, so 12345 becomes "12345".
            Analytics.Companion.getInstance().trackEvent(loginDialogFromProductPageHelper.getCategory(evreZoFragment.requireContext()), loginDialogFromProductPageHelper.getAction(evreZoFragment.requireContext()), String.valueOf(evreZoFragment.salePageId));
            SalePageBundleConfigLambda salePageBundleConfigLambda = evreZoFragment.salePageBundleConfigLambda;
            // Null means no lambda is set; the event has already been logged either way.
            if (salePageBundleConfigLambda != null) {
                salePageBundleConfigLambda.start();
            }
        }
    }
}
