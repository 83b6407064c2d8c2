/*
 * Touch listener on a promotion's condition text that sorts a finished tap by its position. A
 * release over the right-hand question icon shows a dismissible dialog explaining mutually
 * exclusive promotions. A release anywhere else reports the promotion through updatePromotionType.
 */
package app.shoppingcart.checksalepage;

import android.view.MotionEvent;
import android.view.View;

import app.shoppingcart.registration.StringResourceIds;

import com.torlanix.data.model.shoppingcart.v4.SalePagePromotionList;
import com.torlanix.module.shoppingcart.ui.checksalepage.CheckSalePageAdapter;

import ui.dialog.DialogUtils;

public final class SalePageTouchListener implements View.OnTouchListener {
    public final PromotionTagView view;
    public final SalePagePromotionList promotion;
    public final CheckSalePageAdapter.ShippingHintListener listener;

    public SalePageTouchListener(PromotionTagView view, SalePagePromotionList promotion, CheckSalePageAdapter.ShippingHintListener listener) {
        this.view = view;
        this.promotion = promotion;
        this.listener = listener;
    }

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        PromotionTagView tagView = this.view;
        tagView.getClass();
        // Only the release acts; down and move events are consumed with no effect.
        if (event.getAction() == MotionEvent.ACTION_UP) {
            // The touch X within the view is compared against the view's width, with its right padding
            // taken off, to find the question icon area.
            if (event.getX() >= tagView.conditionText.getWidth() - tagView.conditionText.getTotalPaddingRight()) {
                // With a width of 300 pixels and a total right padding of 48, a release at x 252
                // or more opens the dialog.
                DialogUtils.showTitledDialog(tagView.getContext(), tagView.getContext().getString(StringResourceIds.promotion_mutually_exclusive_dialog_title), tagView.getContext().getString(StringResourceIds.promotion_mutually_exclusive_dialog_message), new DismissDialogClickListener());
            } else {
                PromotionTagView.updatePromotionType(promotion, this.listener);
            }
        }
        // Returning true consumes every event, so the text view's own touch handling never
        // receives them.
        return true;
    }
}
