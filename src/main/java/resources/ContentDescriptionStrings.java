package resources;

import com.torlanix.R;

/**
 * Ids of the strings the app sends to analytics as screen and event names.
 */
public final class ContentDescriptionStrings {
    public static final int fa_app_open = R.string.fa_app_open;
    public static final int fa_first_open = R.string.fa_first_open;

    private ContentDescriptionStrings() {
    }
}
