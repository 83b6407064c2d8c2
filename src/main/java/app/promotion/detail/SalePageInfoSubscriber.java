/*
 * Receives the result of loading a tapped product's sale page and hides the page's progress view
 * in either case. It then passes the outcome to the page listener, along with the row position and
 * item captured at tap time.
 */
package app.promotion.detail;

import android.view.View;

import app.promotion.items.SalePageItem;

import com.torlanix.data.model.salepagev2info.SalePageV2Info;

import io.reactivex.subscribers.DisposableSubscriber;

/** The tapped product's sale page, loaded: the page's listener puts it in the basket. */
public final class SalePageInfoSubscriber extends DisposableSubscriber<SalePageV2Info> {
    public final PromotionDetailListener listener;
    public final int position;
    public final SalePageItem salePage;

    public SalePageInfoSubscriber(PromotionDetailListener listener, int position, SalePageItem salePage) {
        this.listener = listener;
        this.position = position;
        this.salePage = salePage;
    }

    @Override
    public void onNext(SalePageV2Info info) {
        listener.controller.fragment.progressView.setVisibility(View.GONE);
        listener.onSalePageLoaded(position, salePage, info.getData());
    }

    @Override
    public void onError(Throwable t) {
        listener.controller.fragment.progressView.setVisibility(View.GONE);
        listener.onSalePageFailed(position, salePage);
    }

    @Override
    public void onComplete() {
    }
}
