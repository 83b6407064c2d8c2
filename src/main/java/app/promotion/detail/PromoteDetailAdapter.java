/*
 * Turns the detail page's mixed row list into RecyclerView rows. Each row object's class picks a
 * view type, the type picks a layout and holder, and binding hands the raw object to that holder's
 * bind. Rows arrive whole through setItems, and refresh lets the page redraw time-dependent
 * holders in place without rebinding. Product cells are built in code and share the page's
 * listener with the other rows that take one.
 */
package app.promotion.detail;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import app.promotion.CountdownViewHolder;
import app.promotion.PromoteSalePageViewHolder;
import app.promotion.PromoteTitleViewHolder;
import app.promotion.PromotionInfoViewHolder;
import app.promotion.PromotionViewHolder;
import app.promotion.Refreshable;
import app.promotion.SalePageClickListener;
import app.promotion.items.CountdownItem;
import app.promotion.items.InfoItem;
import app.promotion.items.SalePageItem;
import app.promotion.res.PromoteIds;
import app.ui.salepage.SalePageItemView;

/** The v2 promotion detail's rows: title, countdown, info, then a product a cell. */
public final class PromoteDetailAdapter extends RecyclerView.Adapter<PromotionViewHolder> {

    /** What the rows ask of the page. */
    public interface Listener {
    }

    /**
     * These are the view type ids that getItemViewType maps row classes onto. TYPE_TITLE is also
     * the fallback for any row class not listed.
     */
    private static final int TYPE_TITLE = 0;
    private static final int TYPE_COUNTDOWN = 1;
    private static final int TYPE_INFO = 2;
    private static final int TYPE_SALE_PAGE = 3;

    public final Listener listener;
    /**
     * The adapter's own copy of the rows. setItems replaces its contents instead of keeping the
     * caller's list, so later changes to that list don't reach the adapter.
     */
    public final List<Object> items = new ArrayList<>();

    public PromoteDetailAdapter(Listener listener) {
        this.listener = listener;
    }

    public void setItems(List<Object> items) {
        this.items.clear();
        this.items.addAll(items);
        // Reports a full change, so every visible row is rebound and no per-item animation runs.
        notifyDataSetChanged();
    }

    /** Whether the row at position takes the whole width (all but the products). */
    public boolean isFullSpan(int position) {
        // The result depends on the view type, so only SalePageItem rows return false. A position
        // outside the list throws from items.get.
        return getItemViewType(position) != TYPE_SALE_PAGE;
    }

    /** Redraws the shown rows that change with time (the countdown). */
    public void refresh(RecyclerView list) {
        // Walks only the children attached to the list. Rows scrolled off screen are not touched;
        // they pick up their current state when they are bound again.
        for (int i = 0; i < list.getChildCount(); i++) {
            RecyclerView.ViewHolder holder = list.getChildViewHolder(list.getChildAt(i));
            // Holders that don't implement Refreshable are skipped.
            if (holder instanceof Refreshable) {
                ((Refreshable) holder).refresh();
            }
        }
    }

    @Override
    public int getItemViewType(int position) {
        Object item = items.get(position);
        if (item instanceof CountdownItem) {
            return TYPE_COUNTDOWN;
        } else if (item instanceof InfoItem) {
            return TYPE_INFO;
        } else if (item instanceof SalePageItem) {
            return TYPE_SALE_PAGE;
        }
        return TYPE_TITLE;
    }

    @NonNull
    @Override
    public PromotionViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        switch (viewType) {
            case TYPE_COUNTDOWN:
                return new CountdownViewHolder(inflater.inflate(PromoteIds.promote_v2_countdown_item, parent, false), listener);
            case TYPE_INFO:
                return new PromotionInfoViewHolder(inflater.inflate(PromoteIds.promote_v2_info_item, parent, false), listener);
            case TYPE_SALE_PAGE:
                SalePageItemView view = salePageView(parent.getContext());
                // The product holder is filled in after construction with the cell and the page
                // listener. A click listener on the whole cell gets the holder, so it can read the
                // holder's current row.
                PromoteSalePageViewHolder holder = new PromoteSalePageViewHolder(view);
                holder.view = view;
                holder.listener = listener;
                view.setOnClickListener(new SalePageClickListener(holder));
                return holder;
            default:
                return new PromoteTitleViewHolder(inflater.inflate(PromoteIds.promote_v2_title_item, parent, false));
        }
    }

    /** A product's cell: its picture, marks, title, prices and the basket button (its click area). */
    private static SalePageItemView salePageView(Context context) {
        SalePageItemView view = new SalePageItemView(context);
        // Uses RecyclerView.LayoutParams with full width, because a cell made in code gets no
        // layout params from inflation.
        view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // Inflates the product layout into the cell itself, so the views found below are the
        // cell's own children.
        LayoutInflater.from(context).inflate(PromoteIds.promote_v2_salepage_item, view, true);
        view.productImage = view.findViewById(PromoteIds.promote_salepage_image);
        view.titleText = view.findViewById(PromoteIds.promote_salepage_title);
        view.priceText = view.findViewById(PromoteIds.promote_salepage_price);
        view.suggestPriceText = view.findViewById(PromoteIds.promote_salepage_suggest_price);
        view.addToCartButton = view.findViewById(PromoteIds.promote_salepage_add);
        view.clickArea = view.addToCartButton;
        view.rankImage = view.findViewById(PromoteIds.promote_salepage_rank);
        view.favoriteIcon = view.findViewById(PromoteIds.promote_salepage_favorite);
        view.favoriteContainer = view.findViewById(PromoteIds.promote_salepage_favorite_container);
        view.soldOutMask = view.findViewById(PromoteIds.promote_salepage_soldout_mask);
        view.soldOutLabel = view.findViewById(PromoteIds.promote_salepage_soldout_label);
        return view;
    }

    @Override
    public void onBindViewHolder(@NonNull PromotionViewHolder holder, int position) {
        // Each holder casts the row object itself, so a row must reach the holder that its type
        // chose in getItemViewType.
        holder.bind(position, items.get(position));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
