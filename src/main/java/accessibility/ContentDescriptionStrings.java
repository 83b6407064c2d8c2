/*
 * Exposes the loyalty points tabs' content description string ids as constants.
 */
package accessibility;

import com.torlanix.R;

/**
 * Content descriptions that screen readers read for the loyalty points page's tabs.
 */
public final class ContentDescriptionStrings {
    public static final int content_des_loyalty_point_record_tab = R.string.content_des_loyalty_point_record_tab;
    public static final int content_des_loyalty_point_available_tab = R.string.content_des_loyalty_point_available_tab;

    /**
     * Private, so the holder is never instantiated.
     */
    private ContentDescriptionStrings() {
    }
}
