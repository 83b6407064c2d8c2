/*
 * Drives one load of the promotion detail: it shows the progress view, fetches the v2 detail for
 * the shop, and then either builds the page's rows and starts the countdown or shows the empty
 * view. All view changes go through the fragment's public fields, and the request's subscription
 * is kept in the fragment's disposables.
 */
package app.promotion.detail;

import android.view.View;

import com.torlanix.base.config.AppConfig;
import com.torlanix.data.model.promotion.v2.PromoteSalePageList;
import com.torlanix.data.model.promotion.v2.PromotionV2Response;
import com.torlanix.module.promotion.ui.v2.PromoteDetailFragment;
import com.torlanix.retrofit.TorlaNixApiClient;

import java.util.ArrayList;
import java.util.List;

import app.handlers.FlowableComposer;
import app.promotion.items.CountdownItem;
import app.promotion.items.InfoItem;
import app.promotion.items.SalePageItem;
import app.promotion.items.TitleItem;

/** Loads the v2 promotion detail into its page: title, countdown, info and the products. */
public final class PromoteDetailController {
    public final PromoteDetailFragment fragment;

    public PromoteDetailController(PromoteDetailFragment fragment) {
        this.fragment = fragment;
    }

    public void load(int promotionId) {
        fragment.progressView.setVisibility(View.VISIBLE);
        // Success and error both end by hiding the progress view, so it never stays up after a
        // finished request.
        fragment.disposables.add(FlowableComposer.compose(
                        TorlaNixApiClient.instance.getPromotionV2Service().getPromotionV2Detail(promotionId, AppConfig.getShopId()))
                .subscribe(this::show, error -> showFailed()));
    }

    private void show(PromotionV2Response response) {
        fragment.progressView.setVisibility(View.GONE);
        // A response without data counts as a failure even though the request itself succeeded.
        if (response.getData() == null) {
            showFailed();
            return;
        }
        // The three fixed rows come first, then one product row per sale page in the order the API
        // returned them. An empty list gives a page with only the three header rows.
        List<Object> items = new ArrayList<>();
        items.add(new TitleItem(response));
        items.add(new CountdownItem(response));
        items.add(new InfoItem(response));
        for (PromoteSalePageList salePage : response.getData().getSalePageList()) {
            items.add(new SalePageItem(salePage));
        }
        fragment.adapter.setItems(items);
        // The countdown starts only after the rows are set, so a failed load never starts it.
        fragment.startCountdown();
    }

    private void showFailed() {
        fragment.progressView.setVisibility(View.GONE);
        fragment.emptyView.setVisibility(View.VISIBLE);
    }
}
