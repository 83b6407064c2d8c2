/*
 * Handles a click on a cart item on the product page by replacing any open bottom sheet with a new
 * delivery-and-payment dialog and logging an analytics event. The fragment's dialogFragment field
 * is shared state: the listener dismisses the dialog stored there, then stores the new one so that
 * the next click can dismiss it in turn.
 */
package evrezo.listeners;

import adapters.OnItemClickListener;

import analytics.Analytics;

import com.torlanix.base.views.custom.NyBottomSheetDialogFragment;
import com.torlanix.data.model.salepagev2info.SalePageWrapper;
import com.torlanix.product.deliverypayment.DeliveryPaymentDialogFragment;
import com.torlanix.product.firstscreen.EvreZoFragment;

import resources.ContentDescriptionStrings;

import sections.CartViewModel;

public final class DeliveryPaymentClickListener implements OnItemClickListener<CartViewModel> {
    public final EvreZoFragment fragment;

    public DeliveryPaymentClickListener(EvreZoFragment evreZoFragment) {
        this.fragment = evreZoFragment;
    }

    @Override 
    public final void onItemClick(int position, CartViewModel cartViewModel) {
        EvreZoFragment evreZoFragment = this.fragment;
        NyBottomSheetDialogFragment nyBottomSheetDialogFragment = evreZoFragment.dialogFragment;
        // Null means no sheet has been stored yet; otherwise dismissing first avoids stacking the
        // new dialog over the old one.
        if (nyBottomSheetDialogFragment != null) {
            nyBottomSheetDialogFragment.dismiss();
        }
        SalePageWrapper salePageWrapper = evreZoFragment.salePageWrapper;
        DeliveryPaymentDialogFragment deliveryPaymentDialogFragment = new DeliveryPaymentDialogFragment();
        // The fragment's current salePageWrapper is handed to the dialog before it is shown.
        deliveryPaymentDialogFragment.salePageWrapper = salePageWrapper;
        evreZoFragment.dialogFragment = deliveryPaymentDialogFragment;
        // requireActivity throws IllegalStateException if the fragment is no longer attached to an
        // activity.
        deliveryPaymentDialogFragment.show(evreZoFragment.requireActivity().getSupportFragmentManager(), "DeliveryPayment");
        // Logs an event with category and action strings from resources and no label.
        Analytics.Companion.getInstance().trackEventNoLabel(evreZoFragment.getContext().getString(ContentDescriptionStrings.ga_category_product_page), evreZoFragment.getContext().getString(ContentDescriptionStrings.ga_action_product_page_click_delivery));
    }
}
