/*
 * Exposes the app's name resource id as a constant for the app's messages.
 */
package appstrings;

import com.torlanix.R;

/**
 * Ids of the app's own names that its messages quote.
 */
public final class ContentDescriptionStrings {
    public static final int app_name = R.string.app_name;

    /**
     * Private, so the class holds only constants and is never instantiated.
     */
    private ContentDescriptionStrings() {
    }
}
