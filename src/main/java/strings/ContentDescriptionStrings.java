package strings;

import com.torlanix.R;

/**
 * Ids of the strings the back-in-stock subscription tracks and tells.
 */
public final class ContentDescriptionStrings {
    public static final int fa_back_in_stock_alert = R.string.fa_back_in_stock_alert;
    public static final int fa_back_in_stock_alert_button_default_wording = R.string.fa_back_in_stock_alert_button_default_wording;
    public static final int retry_message = R.string.retry_message;
}
