package resources;

import com.torlanix.R;

/** The coupon screens' strings, by resource name. */
public final class CouponStrings {
    public static final int coupon_collect = R.string.coupon_collect;
    public static final int coupon_detail_code = R.string.coupon_detail_code;
    public static final int coupon_detail_collect_period = R.string.coupon_detail_collect_period;
    public static final int coupon_detail_description = R.string.coupon_detail_description;
    public static final int coupon_detail_discount = R.string.coupon_detail_discount;
    public static final int coupon_detail_empty = R.string.coupon_detail_empty;
    public static final int coupon_detail_error = R.string.coupon_detail_error;
    public static final int coupon_detail_exchange_period = R.string.coupon_detail_exchange_period;
    public static final int coupon_detail_item_content_shipping_coupon_use_range = R.string.coupon_detail_item_content_shipping_coupon_use_range;
    public static final int coupon_detail_min_price = R.string.coupon_detail_min_price;
    public static final int coupon_detail_page_shipping_method = R.string.coupon_detail_page_shipping_method;
    public static final int coupon_detail_points = R.string.coupon_detail_points;
    public static final int coupon_detail_points_of_member = R.string.coupon_detail_points_of_member;
    public static final int coupon_detail_title = R.string.coupon_detail_title;
    public static final int coupon_detail_use_channel = R.string.coupon_detail_use_channel;
    public static final int coupon_detail_use_period = R.string.coupon_detail_use_period;
    public static final int coupon_discount = R.string.coupon_discount;
    public static final int coupon_discount_with_threshold = R.string.coupon_discount_with_threshold;
    public static final int coupon_exchange = R.string.coupon_exchange;
    public static final int coupon_exchange_confirm = R.string.coupon_exchange_confirm;
    public static final int coupon_exchange_for_points = R.string.coupon_exchange_for_points;
    public static final int coupon_exchange_success = R.string.coupon_exchange_success;
    public static final int coupon_exchange_success_message = R.string.coupon_exchange_success_message;
    public static final int coupon_go_to_my_coupons = R.string.coupon_go_to_my_coupons;
    public static final int coupon_login_to_collect = R.string.coupon_login_to_collect;
    public static final int coupon_not_enough_points = R.string.coupon_not_enough_points;
    public static final int coupon_points = R.string.coupon_points;
    public static final int coupon_refund_points = R.string.coupon_refund_points;
    public static final int coupon_refund_points_confirm = R.string.coupon_refund_points_confirm;
    public static final int coupon_shipping_coupon_upper_bound_limit = R.string.coupon_shipping_coupon_upper_bound_limit;
    public static final int coupon_status_before_use = R.string.coupon_status_before_use;
    public static final int coupon_status_collected = R.string.coupon_status_collected;
    public static final int coupon_status_ended = R.string.coupon_status_ended;
    public static final int coupon_status_expired = R.string.coupon_status_expired;
    public static final int coupon_status_not_started = R.string.coupon_status_not_started;
    public static final int coupon_status_sold_out = R.string.coupon_status_sold_out;
    public static final int coupon_status_used = R.string.coupon_status_used;
    public static final int coupon_ticket_exchange_until = R.string.coupon_ticket_exchange_until;
    public static final int coupon_ticket_take_until = R.string.coupon_ticket_take_until;
    public static final int coupon_ticket_use_until = R.string.coupon_ticket_use_until;
    public static final int coupon_use = R.string.coupon_use;
    public static final int coupon_use_in_store = R.string.coupon_use_in_store;
    public static final int coupon_use_now_online = R.string.coupon_use_now_online;
    public static final int coupon_use_offline = R.string.coupon_use_offline;
    public static final int coupon_use_online = R.string.coupon_use_online;
    public static final int coupon_use_online_and_offline = R.string.coupon_use_online_and_offline;
    public static final int detail_item_title_limitation = R.string.detail_item_title_limitation;
    public static final int detail_item_title_notice = R.string.detail_item_title_notice;
    public static final int detail_item_title_use_range = R.string.detail_item_title_use_range;
    public static final int detail_notice_direct_gift_coupon = R.string.detail_notice_direct_gift_coupon;
    public static final int ecoupon_get_fail_title = R.string.ecoupon_get_fail_title;
}
