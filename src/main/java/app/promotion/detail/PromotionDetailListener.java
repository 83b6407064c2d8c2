/*
 * Acts on the loaded sale page of a tapped product. It either adds the single orderable SKU to the
 * page's basket or opens the product page, and it shows an alert when loading failed. It reaches
 * the fragment through the controller it is given.
 */
package app.promotion.detail;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentActivity;

import com.torlanix.R;
import com.torlanix.data.model.promotion.basket.item.BasicBasketSalePageList;
import com.torlanix.data.model.salepagev2info.SalePageV2InfoData;
import com.torlanix.module.promotion.ui.v2.PromoteDetailFragment;

import java.util.ArrayList;
import java.util.List;

import app.promotion.items.SalePageItem;
import app.router.SalePageRoutes;

/** What the v2 promotion detail's rows ask of the page. */
public final class PromotionDetailListener implements PromoteDetailAdapter.Listener {
    public final PromoteDetailController controller;

    public PromotionDetailListener(PromoteDetailController controller) {
        this.controller = controller;
    }

    /**
     * The tapped product's sale page: a product with one SKU to buy goes into the basket; one
     * with several (or none left) opens its product page to choose there.
     */
    public void onSalePageLoaded(int position, SalePageItem item, SalePageV2InfoData data) {
        PromoteDetailFragment fragment = controller.fragment;
        // Only SKUs that are shown and in stock count. Example: of three SKUs, one hidden, one
        // with stock 0 and one shown with stock 5, only the last remains, so it goes straight to
        // the basket.
        List<SalePageV2InfoData.SKUPropertySet> skus = new ArrayList<>();
        for (SalePageV2InfoData.SKUPropertySet sku : data.SKUPropertySetList) {
            if (sku.IsShow && sku.StockQty > 0) {
                skus.add(sku);
            }
        }
        // Zero SKUs, or two or more, open the product page instead, passing along whether the page
        // was opened from the shopping cart.
        if (skus.size() != 1) {
            FragmentActivity activity = fragment.getActivity();
            SalePageRoutes.toSalePage(item.salePageList.getSalePageId(), fragment.isOpenFromShoppingCart).navigate(activity, null);
            return;
        }
        SalePageV2InfoData.SKUPropertySet sku = skus.get(0);
        BasicBasketSalePageList basketItem = new BasicBasketSalePageList();
        basketItem.salePageId = item.salePageList.getSalePageId();
        basketItem.saleProductSKUId = sku.SaleProductSKUId;
        basketItem.title = item.salePageList.getTitle();
        basketItem.salePageImageUrl = item.salePageList.getSalePageImageUrl();
        // The SKU's own price wins; a null SKU price falls back to the listing's price.
        basketItem.price = sku.Price != null ? sku.Price : item.salePageList.getPrice();
        // Each tap adds one unit. skuProperty becomes an empty string rather than null.
        basketItem.qty = 1;
        basketItem.skuProperty = sku.PropertyNameSet == null ? "" : sku.PropertyNameSet;
        fragment.basketController.addItem(basketItem);
    }

    /** The tapped product's sale page didn't load. */
    public void onSalePageFailed(int position, SalePageItem item) {
        PromoteDetailFragment fragment = controller.fragment;
        // The dialog's OK button has no listener, so it only closes the alert.
        new AlertDialog.Builder(fragment.requireContext())
                .setMessage(R.string.promotion_salepage_load_failed)
                .setPositiveButton(android.R.string.ok, null)
                .show();
    }
}
