package app.strings;

import com.torlanix.R;

/**
 * Ids of the strings the app's formatters use.
 */
public final class ContentDescriptionStrings {
    public static final int brackets = R.string.brackets;
}
