/*
 * Click handler for a basket entry. It removes the sale page from the promotion detail screen's
 * basket and then logs a remove-item analytics event. It reaches the fragment through the holder's
 * listener, so that listener must be the fragment's BasketListener.
 */
package promotion.basket.adapter;

import android.view.View;

import analytics.Analytics;
import analytics.Analytics.CloseEvent;
import app.strings.ContentDescriptionStrings;

import com.torlanix.data.model.promotion.basket.item.BasicBasketSalePageList;
import com.torlanix.module.promotion.ui.basket.view.BasketLayout;
import com.torlanix.module.promotion.ui.v2.PromoteDetailFragment;
import com.torlanix.module.promotion.ui.v2.PromoteDetailFragment$BasketListener;

public final class BasketSalePageClickListener implements View.OnClickListener {
    public final BasicBasketSalePageList salePage;
    public final BasketSalePageViewHolder viewHolder;

    public BasketSalePageClickListener(BasketSalePageViewHolder viewHolder, BasicBasketSalePageList salePage) {
        this.viewHolder = viewHolder;
        this.salePage = salePage;
    }

    @Override
    public final void onClick(View view) {
        BasketSalePageViewHolder holder = viewHolder;
        BasketLayout.BasketItemListener listener = holder.listener;
        BasicBasketSalePageList page = salePage;
        long salePageId = page.getSalePageId();
        long saleProductSKUId = page.getSaleProductSKUId();
        // Read at click time, not at bind time, so it follows any moves since binding. It is
        // RecyclerView.NO_POSITION, which is -1, when the holder has no adapter position.
        int absoluteAdapterPosition = holder.getAbsoluteAdapterPosition();
        page.getTitle();
        // Any other BasketItemListener implementation makes this cast throw ClassCastException.
        PromoteDetailFragment fragment = ((PromoteDetailFragment$BasketListener) listener).this$0;
        // The basket controller removes the item before the fragment's removal handler runs.
        fragment.basketController.removeItem(absoluteAdapterPosition, salePageId, saleProductSKUId);
        PromoteDetailFragment.handleItemRemoved(fragment, salePageId);
        // The two branches differ only in the category. The label is the sale page id in decimal,
        // so 1024 becomes "1024".
        if (fragment.isFromShoppingCart) {
            CloseEvent closeEvent = Analytics.closeEvent;
            Analytics analytics = Analytics.AnalyticsHolder.getInstance();
            String category = fragment.getString(ContentDescriptionStrings.ga_category_promotepagev2_shoppingcart);
            String action = fragment.getString(ContentDescriptionStrings.ga_action_remove_item);
            String label = String.valueOf(salePageId);
            analytics.getClass();
            analytics.trackEvent(category, action, label);
        } else {
            CloseEvent closeEvent = Analytics.closeEvent;
            Analytics analytics = Analytics.AnalyticsHolder.getInstance();
            String category = fragment.getString(ContentDescriptionStrings.ga_category_promotepagev2);
            String action = fragment.getString(ContentDescriptionStrings.ga_action_remove_item);
            String label = String.valueOf(salePageId);
            analytics.getClass();
            analytics.trackEvent(category, action, label);
        }
    }
}
