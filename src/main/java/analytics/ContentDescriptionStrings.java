package analytics;

import com.torlanix.R;

/**
 * Ids of the strings the side bar's tracking sends.
 */
public final class ContentDescriptionStrings {
    public static final int fa_side_bar_nav_menu = R.string.fa_side_bar_nav_menu;
    public static final int ga_sidebar_label_add_to_line = R.string.ga_sidebar_label_add_to_line;
}
