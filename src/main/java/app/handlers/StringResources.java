package app.handlers;

import com.torlanix.R;

/**
 * String resource ids the app's screens use, by resource name.
 */
public final class StringResources {
    public static final int app_disable_confirm = R.string.app_disable_confirm;
    public static final int app_disable_title = R.string.app_disable_title;
    public static final int app_update_confirm = R.string.app_update_confirm;
    public static final int app_update_later = R.string.app_update_later;
    public static final int app_update_title = R.string.app_update_title;
    public static final int cancel = R.string.cancel;
    public static final int ga_action_popup_ad_close = R.string.ga_action_popup_ad_close;
    public static final int ga_category_ui_action = R.string.ga_category_ui_action;
    public static final int notice = R.string.notice;
    public static final int offline_network_disable_msg = R.string.offline_network_disable_msg;
    public static final int ok = R.string.ok;
    public static final int post_notification_allow = R.string.post_notification_allow;
    public static final int post_notification_later = R.string.post_notification_later;
    public static final int post_notification_message = R.string.post_notification_message;
    public static final int post_notification_title = R.string.post_notification_title;
    public static final int referral_popup_already_referred = R.string.referral_popup_already_referred;
    public static final int referral_popup_recorded = R.string.referral_popup_recorded;
    public static final int referral_popup_title = R.string.referral_popup_title;
    public static final int screenshot_detected = R.string.screenshot_detected;
    public static final int screenshot_request_allow = R.string.screenshot_request_allow;
    public static final int screenshot_request_later = R.string.screenshot_request_later;
    public static final int screenshot_request_message = R.string.screenshot_request_message;
    public static final int screenshot_request_title = R.string.screenshot_request_title;
    public static final int welcome_error_page_data_error = R.string.welcome_error_page_data_error;
    public static final int welcome_error_page_data_error_error_code = R.string.welcome_error_page_data_error_error_code;
    public static final int welcome_partial_error = R.string.welcome_partial_error;

    private StringResources() {
    }
}
