/*
 * Click handler that opens the tapped sale page and logs an analytics event. It takes the sale
 * page id from the holder and builds a route to that page carrying the fragment's
 * open-from-shopping-cart flag. It navigates from the fragment's activity, then sends the event
 * with the category and action strings and the id as label.
 */
package app.promotion;

import android.view.View;

import androidx.fragment.app.Fragment;

import analytics.Analytics;
import app.promotion.detail.PromoteDetailAdapter;
import app.promotion.detail.PromoteDetailController;
import app.promotion.detail.PromotionDetailListener;
import app.res.StringRes;
import app.router.SalePageRoutes;

import com.torlanix.data.model.promotion.v2.PromoteSalePageList;
import com.torlanix.nineyirouter.RouteMeta;

public final class SalePageClickListener implements View.OnClickListener {

    public final PromoteSalePageViewHolder holder;

    public SalePageClickListener(PromoteSalePageViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        PromoteDetailAdapter.Listener listener = holder.listener;
        // Without a listener there is no navigation and no event.
        if (listener != null) {
            // holder.salePage is set by bind and must be non-null here, or getSalePageId throws.
            PromoteSalePageList salepage = holder.salePage;
            PromotionDetailListener detailListener = (PromotionDetailListener) listener;
            int salePageId = salepage.getSalePageId();
            PromoteDetailController controller = detailListener.controller;
            RouteMeta meta = SalePageRoutes.toSalePage(salePageId, controller.fragment.isOpenFromShoppingCart);
            Fragment fragment = controller.fragment;
            meta.navigate(fragment.getActivity(), null);

            Analytics.Holder.getInstance();
            String category = fragment.getString(StringRes.ga_promotion_discount_salepage_click_category);
            String action = fragment.getString(StringRes.ga_promote_discount_salepage_click_action);
            // The label is the sale page id as decimal text, e.g. id 123 logs "123".
            String label = String.valueOf(salepage.getSalePageId());
            Analytics.sendEventLog(category, action, label);
        }
    }
}
