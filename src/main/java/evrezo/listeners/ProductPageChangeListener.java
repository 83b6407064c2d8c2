/*
 * On a click of a page-change item, asks the fragment's ProductPageNavigator to move to the second
 * page. It then records an analytics event whose category, action and label are strings read from
 * resources through the fragment's context. The event is logged only when navigation is actually
 * requested.
 */
package evrezo.listeners;

import adapters.OnItemClickListener;

import analytics.Analytics;

import com.torlanix.product.ProductPageNavigator;
import com.torlanix.product.firstscreen.EvreZoFragment;

import resources.ContentDescriptionStrings;

import sections.PageChangeItem;

public final class ProductPageChangeListener implements OnItemClickListener<PageChangeItem> {
    public final EvreZoFragment fragment;

    public ProductPageChangeListener(EvreZoFragment evreZoFragment) {
        this.fragment = evreZoFragment;
    }

    @Override 
    public final void onItemClick(int position, PageChangeItem pageChangeItem) {
        EvreZoFragment evreZoFragment = this.fragment;
        ProductPageNavigator navigator = evreZoFragment.productPageNavigator;
        // A null navigator means none is set on the fragment; the click then neither navigates nor
        // tracks anything.
        if (navigator != null) {
            navigator.goToSecondPage();
            Analytics.Companion.getInstance().trackEvent(evreZoFragment.getContext().getString(ContentDescriptionStrings.ga_category_product_page), evreZoFragment.getContext().getString(ContentDescriptionStrings.ga_action_product_page_page_change), evreZoFragment.getContext().getString(ContentDescriptionStrings.ga_label_product_page_page_change_click_to_second));
        }
    }
}
