/*
 * Sends the basket's lines to the cart in one request and opens the cart when the request
 * succeeds. It reaches the fragment through this$0 for its disposables and context.
 */
package com.torlanix.module.promotion.ui.v2;

import androidx.appcompat.app.AlertDialog;

import com.google.gson.Gson;
import com.torlanix.base.config.AppConfig;
import com.torlanix.data.model.promotion.basket.item.BasicBasketSalePageList;
import com.torlanix.module.promotion.ui.basket.view.BasketLayout;
import com.torlanix.retrofit.TorlaNixApiClient;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.handlers.FlowableComposer;
import app.router.ShoppingCartRouter;

/** The v2 promotion page's basket: its items go to the cart, which opens once they are in. */
public final class PromoteDetailFragment$BasketListener implements BasketLayout.BasketItemListener {
    public final PromoteDetailFragment this$0;

    public PromoteDetailFragment$BasketListener(PromoteDetailFragment fragment) {
        this.this$0 = fragment;
    }

    @Override
    public void onCheckout(List<BasicBasketSalePageList> items) {
        // Each line becomes a map of SalePageId, SaleProductSKUId and Qty, and Gson writes the
        // list as a JSON array of such objects. For example, one line gives
        // [{"SalePageId":1,"SaleProductSKUId":2,"Qty":3}], with key order not fixed.
        List<Map<String, Object>> lines = new ArrayList<>();
        for (BasicBasketSalePageList item : items) {
            Map<String, Object> line = new HashMap<>();
            line.put("SalePageId", item.getSalePageId());
            line.put("SaleProductSKUId", item.getSaleProductSKUId());
            line.put("Qty", item.getQty());
            lines.add(line);
        }
        // Held in the fragment's disposables, so the answer is dropped once the view is destroyed.
        this$0.disposables.add(FlowableComposer.compose(
                        TorlaNixApiClient.instance.api.getSendToCart(AppConfig.getShopId(), new Gson().toJson(lines)))
                .subscribe(answer -> {
                    // Only this return code opens the cart. Any other code shows the answer's
                    // message in a dialog, as does a failed call, using the error's message.
                    if ("API5101".equals(answer.getReturnCode())) {
                        new ShoppingCartRouter(this$0.requireContext()).openShoppingCart();
                    } else {
                        new AlertDialog.Builder(this$0.requireContext()).setMessage(answer.getMessage())
                                .setPositiveButton(android.R.string.ok, null).show();
                    }
                }, error -> new AlertDialog.Builder(this$0.requireContext()).setMessage(error.getMessage())
                        .setPositiveButton(android.R.string.ok, null).show()));
    }
}
