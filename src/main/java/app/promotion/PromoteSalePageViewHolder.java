/*
 * Holder for one sale page row. bind stores the item's sale page list, passes the item to the
 * SalePageItemView, and connects the row's click area to PromoteDetailClickListener. A sold-out
 * page whose sold-out action is anything other than back-in-stock alert gets no click listener.
 */
package app.promotion;

import android.view.View;

import app.promotion.detail.PromoteDetailAdapter;
import app.promotion.items.SalePageItem;
import app.ui.salepage.SalePageItemView;

import com.torlanix.base.config.SoldOutActionType;
import com.torlanix.data.model.promotion.v2.PromoteSalePageList;

/**
 * Salepage view holder
 */
public final class PromoteSalePageViewHolder extends PromotionViewHolder<SalePageItem> {

    public PromoteSalePageList salePage;

    public PromoteDetailAdapter.Listener listener;

    /**
     * Neither view nor listener is set by the constructor. view must be assigned before bind,
     * since bind dereferences it.
     */
    public SalePageItemView view;

    @Override
    public void bind(int position, Object item) {
        SalePageItem data = (SalePageItem) item;
        salePage = data.salePageList;

        SalePageItemView salepage = view;
        salepage.setData(data);

        PromoteSalePageList s = salePage;
        View.OnClickListener clickListener = new PromoteDetailClickListener(this, data, position);
        // With a null sale page list, the click area keeps whatever listener an earlier bind left
        // on it.
        if (s != null) {
            // The action type is compared case-insensitively.
            if (s.isSoldOut() && !s.getSoldOutActionType().equalsIgnoreCase(SoldOutActionType.BACK_IN_STOCK_ALERT.getValue())) {
                salepage.clickArea.setOnClickListener(null);
            } else {
                salepage.clickArea.setOnClickListener(clickListener);
            }
        }
    }

    public PromoteSalePageViewHolder(View itemView) {
        super(itemView);
    }
}
