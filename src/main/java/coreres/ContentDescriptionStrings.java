/*
 * Republishes one string id as a constant, and the private constructor blocks instances.
 */
package coreres;

import com.torlanix.R;

/**
 * String resource ids of the lists' shared texts, by resource name.
 */
public final class ContentDescriptionStrings {
    public static final int brackets = R.string.brackets;

    private ContentDescriptionStrings() {
    }
}
