/*
 * Renders the promotion basket from a list handed to render. The rows come from an inner
 * RecyclerView adapter over a private copy of that list, a summary line gives the total quantity
 * and price, and the checkout button passes a snapshot of the rows to the BasketItemListener. The
 * caller owns the real list and must call render after each change. The listener given to
 * setListener is also handed to each row holder as it is made.
 */
package com.torlanix.module.promotion.ui.basket.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.torlanix.data.model.promotion.basket.item.BasicBasketSalePageList;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import app.promotion.res.PromoteIds;
import app.promotion.res.PromotionStringRes;
import priceformat.PriceFormat;
import promotion.basket.adapter.BasketSalePageViewHolder;

/** The promotion page's basket: its SKUs (each with its remove button), their count and total, and to the cart. */
public final class BasketLayout extends LinearLayout {

    /** What the basket asks of its page. */
    public interface BasketItemListener {
        void onCheckout(List<BasicBasketSalePageList> items);
    }

    /**
     * Private copy of the last rendered basket; the adapter and the checkout button read only this
     * list.
     */
    private final List<BasicBasketSalePageList> items = new ArrayList<>();
    private final TextView summary;
    private BasketItemListener listener;
    private final RecyclerView.Adapter<BasketSalePageViewHolder> adapter = new RecyclerView.Adapter<BasketSalePageViewHolder>() {
        @NonNull
        @Override
        public BasketSalePageViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(PromoteIds.promote_v2_basket_item, parent, false);
            BasketSalePageViewHolder holder = new BasketSalePageViewHolder(view);
            holder.productImage = view.findViewById(PromoteIds.promote_basket_item_image);
            holder.priceText = view.findViewById(PromoteIds.promote_basket_item_price);
            holder.quantityText = view.findViewById(PromoteIds.promote_basket_item_qty);
            holder.skuPropertyText = view.findViewById(PromoteIds.promote_basket_item_sku);
            holder.addButton = view.findViewById(PromoteIds.promote_basket_item_remove);
            // Read when the holder is made, so setListener must come before the first rows are
            // laid out; holders made earlier keep the old value.
            holder.listener = listener;
            return holder;
        }

        @Override
        public void onBindViewHolder(@NonNull BasketSalePageViewHolder holder, int position) {
            holder.bind(items.get(position));
        }

        @Override
        public int getItemCount() {
            return items.size();
        }
    };

    public BasketLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        LayoutInflater.from(context).inflate(PromoteIds.promote_v2_basket_layout, this, true);
        summary = findViewById(PromoteIds.promote_basket_summary);
        RecyclerView list = findViewById(PromoteIds.promote_basket_list);
        list.setLayoutManager(new LinearLayoutManager(context));
        list.setAdapter(adapter);
        findViewById(PromoteIds.promote_basket_checkout).setOnClickListener(v -> {
            // Nothing happens with no listener or an empty basket. The listener gets a new
            // ArrayList, so later renders don't change what it holds, though the item objects
            // themselves are shared.
            if (listener != null && !items.isEmpty()) {
                listener.onCheckout(new ArrayList<>(items));
            }
        });
    }

    public void setListener(BasketItemListener listener) {
        this.listener = listener;
    }

    /** Shows the basket's SKUs; an empty basket hides. */
    public void render(List<BasicBasketSalePageList> basket) {
        // Copied rather than kept, so the caller's list can change without the adapter seeing it
        // until the next render.
        items.clear();
        items.addAll(basket);
        adapter.notifyDataSetChanged();
        int count = 0;
        BigDecimal total = BigDecimal.ZERO;
        // Sums quantity and price times quantity with BigDecimal: lines of 100 × 2 and 50 × 1 give
        // a count of 3 and a total of 250.
        for (BasicBasketSalePageList item : items) {
            count += item.getQty();
            total = total.add(item.getPrice().multiply(BigDecimal.valueOf(item.getQty())));
        }
        summary.setText(getContext().getString(PromotionStringRes.promotion_v2_basket_summary, count, PriceFormat.format(total)));
        setVisibility(items.isEmpty() ? GONE : VISIBLE);
    }
}
