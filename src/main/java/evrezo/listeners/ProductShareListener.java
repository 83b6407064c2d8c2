/*
 * On a click of a styling item, builds a URL from the app domain, the item id and the fixed "tw"
 * argument. It logs a select-item analytics event with that URL and the sale page id, then routes
 * to the URL from the fragment's activity.
 */
package evrezo.listeners;

import analytics.Analytics;

import com.torlanix.base.config.AppConfig;
import com.torlanix.product.firstscreen.EvreZoFragment;

import navigation.Router;

import resources.ContentDescriptionStrings;

import stylingdata.StyleItem;

import stylingui.OnStyleItemClickListener;

import web.JsonSerializers;

public final class ProductShareListener implements OnStyleItemClickListener {
    public final EvreZoFragment fragment;

    public ProductShareListener(EvreZoFragment evreZoFragment) {
        this.fragment = evreZoFragment;
    }

    @Override 
    public final void onStyleItemClick(StyleItem item) {
        EvreZoFragment evreZoFragment = this.fragment;
        // The same URL is both tracked and navigated to, so the logged destination matches the one
        // opened.
        String url = JsonSerializers.buildUrl(AppConfig.getDomain(), item.id, "tw");
        // The first argument is null, and the other labels are resource strings read through the
        // fragment.
        Analytics.Companion.getInstance().trackSelectItem(null, evreZoFragment.getString(ContentDescriptionStrings.fa_staff_board_related_styling), item.id, evreZoFragment.getString(ContentDescriptionStrings.fa_staff_board_detail_page), evreZoFragment.getString(ContentDescriptionStrings.fa_sale_page), String.valueOf(evreZoFragment.salePageId), url, evreZoFragment.getString(ContentDescriptionStrings.fa_tw_staff_board));
        Router.from(url, null).navigate(evreZoFragment.getActivity(), null);
    }
}
