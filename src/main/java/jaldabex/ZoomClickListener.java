/*
 * Opens the fragment's zoom image URL with its page title when the image is clicked, then records
 * a product-page zoom event. The activity is captured when the listener is built, but the URL is
 * read at click time.
 */
package jaldabex;

import analytics.Analytics;

import android.app.Activity;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.torlanix.product.secondscreen.JaldaBexFragment;

import resources.ContentDescriptionStrings;

public final class ZoomClickListener implements View.OnClickListener {
    public final JaldaBexFragment fragment;
    public final Activity activity;

    public ZoomClickListener(JaldaBexFragment fragment, FragmentActivity activity) {
        this.fragment = fragment;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        JaldaBexFragment screenFragment = this.fragment;
        Activity hostActivity = this.activity;
        String url = screenFragment.zoomImageUrl;
        // If either the URL or the captured activity is null, nothing is opened and no analytics
        // event is sent.
        if (url != null && hostActivity != null) {
            JaldaBexFragment.openLink(screenFragment, url, screenFragment.pageTitle);
            // The event is sent only after openLink returns, so a click that opens nothing is
            // never counted.
            Analytics.AnalyticsHolder.getInstance().sendEvent(screenFragment.getContext().getString(ContentDescriptionStrings.ga_category_product_page), screenFragment.getContext().getString(ContentDescriptionStrings.ga_action_product_page_click_zoom));
        }
    }
}
