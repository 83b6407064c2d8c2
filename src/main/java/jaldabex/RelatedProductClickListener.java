/*
 * Handles clicks on related products in the product screen. It does nothing when the fragment has
 * no activity. Otherwise it sends a product-page click event and then a select-content event whose
 * category depends on the item type. Last, it starts a cart e-coupon load for the product with the
 * activity.
 */
package jaldabex;

import analytics.Analytics;

import app.productcard.ProductCardEntity;

import androidx.fragment.app.FragmentActivity;

import com.torlanix.product.secondscreen.JaldaBexFragment;

import loader.CartECouponLoader;

import productitem.RelatedProductItem;
import productitem.RelatedProductType;

import recycler.OnItemClickListener;

import tracking.ContentDescriptionStrings;

public final class RelatedProductClickListener implements OnItemClickListener<RelatedProductItem> {
    public final JaldaBexFragment fragment;

    public RelatedProductClickListener(JaldaBexFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onItemClick(int position, Object item) {
        RelatedProductItem relatedItem = (RelatedProductItem) item;
        JaldaBexFragment screenFragment = this.fragment;
        FragmentActivity activity = screenFragment.getActivity();
        if (activity != null) {
            // This generic click event is sent for every related item type before the
            // type-specific event below.
            Analytics.AnalyticsHolder.getInstance().sendEvent(screenFragment.getContext().getString(ContentDescriptionStrings.ga_category_product_page), screenFragment.getContext().getString(ContentDescriptionStrings.ga_action_product_page_click_related));
            RelatedProductType type = relatedItem.type;
            RelatedProductType normalType = RelatedProductType.Normal;
            ProductCardEntity productCardEntity = relatedItem.product;
            // Normal items are logged under the hot-sale ranking category, and SmartTag items
            // under the smart-tag click string. Any other type sends no select-content event but
            // still loads.
            if (type == normalType) {
                // The fragment's salePageId is sent as text next to the product id and title, with
                // a null last argument.
                Analytics.AnalyticsHolder.getInstance().sendSelectContent(screenFragment.getString(ContentDescriptionStrings.fa_category_hot_sale_ranking), String.valueOf(productCardEntity.getId()), productCardEntity.getTitle(), screenFragment.getString(ContentDescriptionStrings.fa_sale_page), String.valueOf(screenFragment.salePageId), null);
            } else if (type == RelatedProductType.SmartTag) {
                Analytics.AnalyticsHolder.getInstance().sendSelectContent(screenFragment.getContext().getString(ContentDescriptionStrings.ga_action_product_page_click_smart_tag_product), String.valueOf(productCardEntity.getId()), productCardEntity.getTitle(), screenFragment.getContext().getString(ContentDescriptionStrings.fa_sale_page), String.valueOf(screenFragment.salePageId), null);
            }
            // The load runs after the analytics calls and for every item type.
            CartECouponLoader.of(productCardEntity.getId()).load(activity, null);
        }
    }
}
