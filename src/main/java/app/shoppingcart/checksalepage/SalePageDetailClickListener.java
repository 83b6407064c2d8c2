/*
 * Click listener for a promotion row's detail area. It passes the captured promotion and listener
 * to PromotionTagView.updatePromotionType, which reports the promotion type to the listener; the
 * clicked view and the stored row view play no part in the result.
 */
package app.shoppingcart.checksalepage;

import android.view.View;

import com.torlanix.data.model.shoppingcart.v4.SalePagePromotionList;
import com.torlanix.module.shoppingcart.ui.checksalepage.CheckSalePageAdapter;

public final class SalePageDetailClickListener implements View.OnClickListener {
    public final PromotionTagView view;
    public final SalePagePromotionList promotion;
    public final CheckSalePageAdapter.ShippingHintListener listener;

    public SalePageDetailClickListener(PromotionTagView view, SalePagePromotionList promotion, CheckSalePageAdapter.ShippingHintListener listener) {
        this.view = view;
        this.promotion = promotion;
        this.listener = listener;
    }

    @Override
    public final void onClick(View view) {
        this.view.getClass();
        PromotionTagView.updatePromotionType(promotion, this.listener);
    }
}
