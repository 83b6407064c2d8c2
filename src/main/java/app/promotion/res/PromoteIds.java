/*
 * Copies resource ids from R into named constants, so the promotion code refers to them through
 * one class. CountdownViews, PromotionInfoViewHolder and the adapter's product cell find their
 * views with these ids, and layouts are inflated from the second group.
 */
package app.promotion.res;

import com.torlanix.R;

/**
 * View and layout ids of the v2 promotion detail page, its basket and its info page, by resource name.
 */
public final class PromoteIds {
    /**
     * Countdown and title rows; the tens, ones and unit ids are the nine views that CountdownViews
     * looks up.
     */
    public static final int promote_time_between = R.id.promote_time_between;
    public static final int promote_count_down_root = R.id.promote_count_down_root;
    public static final int promote_title = R.id.promote_title;
    public static final int promote_hour_tens = R.id.promote_hour_tens;
    public static final int promote_hour_ones = R.id.promote_hour_ones;
    public static final int promote_hour_unit = R.id.promote_hour_unit;
    public static final int promote_minute_tens = R.id.promote_minute_tens;
    public static final int promote_minute_ones = R.id.promote_minute_ones;
    public static final int promote_minute_unit = R.id.promote_minute_unit;
    public static final int promote_second_tens = R.id.promote_second_tens;
    public static final int promote_second_ones = R.id.promote_second_ones;
    public static final int promote_second_unit = R.id.promote_second_unit;
    /**
     * Info row: the short text and the more link, both of which PromotionInfoViewHolder gives
     * click listeners.
     */
    public static final int promote_info_text = R.id.promote_info_text;
    public static final int promote_info_more = R.id.promote_info_more;
    /**
     * The detail page's list, progress, basket and empty views.
     */
    public static final int promote_v2_list = R.id.promote_v2_list;
    public static final int promote_v2_progress = R.id.promote_v2_progress;
    public static final int promote_v2_basket = R.id.promote_v2_basket;
    public static final int promote_v2_empty = R.id.promote_v2_empty;
    /**
     * Product cell views, read once into SalePageItemView fields when the adapter builds a cell.
     * The add id also becomes the cell's click area.
     */
    public static final int promote_salepage_image = R.id.promote_salepage_image;
    public static final int promote_salepage_title = R.id.promote_salepage_title;
    public static final int promote_salepage_price = R.id.promote_salepage_price;
    public static final int promote_salepage_suggest_price = R.id.promote_salepage_suggest_price;
    public static final int promote_salepage_add = R.id.promote_salepage_add;
    public static final int promote_salepage_rank = R.id.promote_salepage_rank;
    public static final int promote_salepage_favorite = R.id.promote_salepage_favorite;
    public static final int promote_salepage_favorite_container = R.id.promote_salepage_favorite_container;
    public static final int promote_salepage_soldout_mask = R.id.promote_salepage_soldout_mask;
    public static final int promote_salepage_soldout_label = R.id.promote_salepage_soldout_label;
    /**
     * The basket's summary, list and checkout, then one basket line's image, price, quantity, SKU
     * text and remove button.
     */
    public static final int promote_basket_summary = R.id.promote_basket_summary;
    public static final int promote_basket_list = R.id.promote_basket_list;
    public static final int promote_basket_checkout = R.id.promote_basket_checkout;
    public static final int promote_basket_item_image = R.id.promote_basket_item_image;
    public static final int promote_basket_item_price = R.id.promote_basket_item_price;
    public static final int promote_basket_item_qty = R.id.promote_basket_item_qty;
    public static final int promote_basket_item_sku = R.id.promote_basket_item_sku;
    public static final int promote_basket_item_remove = R.id.promote_basket_item_remove;
    /**
     * The info page's name, period and description.
     */
    public static final int promote_info_name = R.id.promote_info_name;
    public static final int promote_info_period = R.id.promote_info_period;
    public static final int promote_info_description = R.id.promote_info_description;

    /**
     * Layout ids, used with LayoutInflater rather than findViewById.
     */
    public static final int promote_v2_detail_fragment = R.layout.promote_v2_detail_fragment;
    public static final int promote_v2_title_item = R.layout.promote_v2_title_item;
    public static final int promote_v2_countdown_item = R.layout.promote_v2_countdown_item;
    public static final int promote_v2_info_item = R.layout.promote_v2_info_item;
    public static final int promote_v2_salepage_item = R.layout.promote_v2_salepage_item;
    public static final int promote_v2_basket_layout = R.layout.promote_v2_basket_layout;
    public static final int promote_v2_basket_item = R.layout.promote_v2_basket_item;
    public static final int promote_v2_info_fragment = R.layout.promote_v2_info_fragment;

    /**
     * There are no instances; only the static fields are used.
     */
    private PromoteIds() {
    }
}
