/*
 * Wraps one selector's text as an immutable value that compares and hashes without regard to case
 * and prints as the raw text.
 */
package css.parser;

import java.util.Locale;

public final class CssSelector {

    public final String text;

    /**
     * The text is stored exactly as given with no trimming, so selectors that differ only in
     * whitespace are unequal.
     */
    public CssSelector(final String aSelector) {
        this.text = aSelector;
    }

    public final boolean equals(final Object o) {

        if (o instanceof CssSelector) {
            return ((CssSelector)o).text.equalsIgnoreCase(this.text);
        }

        return false;

    }

    public final int hashCode() {
        // equals ignores case, so the hash must too
        return this.text.toLowerCase(Locale.ROOT).hashCode();
    }

    public final String toString() {
        return this.text;
    }

}
