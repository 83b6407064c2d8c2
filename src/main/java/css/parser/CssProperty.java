/*
 * Holds one CSS declaration as a mutable name and value pair. Both parts are compared without
 * regard to case, and the pair prints as "name: value".
 */
package css.parser;

import java.util.Locale;

public final class CssProperty {

    public String name;
    public String value;

    public final boolean equals(final Object o) {

        if (o instanceof CssProperty) {

            final CssProperty p = (CssProperty) o;

            if (p.name.equalsIgnoreCase(this.name) && p.value.equalsIgnoreCase(this.value)) {
                return true;
            }
        }

        return false;

    }

    public final int hashCode() {
        // equals ignores case, so the hash must too
        return this.toString().toLowerCase(Locale.ROOT).hashCode();
    }

    /**
     * hashCode is built from this exact string, so changing the format changes every hash.
     */
    public final String toString() {
        return this.name + ": " + this.value;
    }
}
