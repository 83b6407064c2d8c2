/*
 * Click handler for a sale page row that loads that sale page's details. On click it shows the
 * fragment's progress view and stores the tapped item as the fragment's selected sale page. It
 * then requests sale page info by shop id, sale page id and the configured info type. The result
 * goes through SalePageInfoMapper and then to SalePageInfoSubscriber together with the row
 * position. The subscription is added to the fragment's disposables.
 */
package app.promotion;

import android.view.View;

import app.handlers.FlowableComposer;
import app.promotion.detail.PromoteDetailAdapter;
import app.promotion.detail.PromoteDetailController;
import app.promotion.detail.PromotionDetailListener;
import app.promotion.detail.SalePageInfoMapper;
import app.promotion.detail.SalePageInfoSubscriber;
import app.promotion.items.SalePageItem;

import com.torlanix.base.config.AppConfig;
import com.torlanix.module.promotion.ui.v2.PromoteDetailFragment;
import com.torlanix.retrofit.TorlaNixApiClient;

import io.reactivex.disposables.Disposable;

public final class PromoteDetailClickListener implements View.OnClickListener {

    public final PromoteSalePageViewHolder holder;

    public final SalePageItem salePage;

    public final int position;

    public PromoteDetailClickListener(PromoteSalePageViewHolder holder, SalePageItem salePage, int position) {
        this.holder = holder;
        this.salePage = salePage;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        PromoteDetailAdapter.Listener adapterListener = holder.listener;
        // Nothing happens when the holder has no listener. Otherwise the listener must be a
        // PromotionDetailListener or the cast throws.
        if (adapterListener != null) {
            PromotionDetailListener listener = (PromotionDetailListener) adapterListener;
            PromoteDetailController controller = listener.controller;
            controller.fragment.progressView.setVisibility(View.VISIBLE);
            PromoteDetailFragment fragment = controller.fragment;
            fragment.selectedSalePage = salePage;
            int shopId = AppConfig.getShopId();
            // The numeric sale page id is sent as its decimal string, e.g. 123 becomes "123".
            String salePageId = String.valueOf(salePage.salePageList.getSalePageId());
            int infoType = AppConfig.salePageInfoType;
            // subscribeWith returns the subscriber passed in, so the cast makes that subscriber
            // the Disposable stored below.
            Disposable disposable = (Disposable) FlowableComposer.compose(
                            TorlaNixApiClient.instance.salePageService.getSalePageV2Info(shopId, salePageId, infoType,
                                    "AndroidApp", true))
                    .flatMap(new SalePageInfoMapper())
                    .subscribeWith(new SalePageInfoSubscriber(listener, position, salePage));
            fragment.disposables.add(disposable);
        }
    }
}
