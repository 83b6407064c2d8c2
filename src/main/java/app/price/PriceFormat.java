/*
 * Cannot be built. PriceFormatCompanion.from wraps a price in a new PriceFormatBuilder, whose
 * toString gives the text.
 */
package app.price;

import java.math.BigDecimal;

/** The shop's price format under the name the promotion basket uses. */
public final class PriceFormat {
    private PriceFormat() {
    }

    public static final class PriceFormatCompanion {
        private PriceFormatCompanion() {
        }

        public static PriceFormatBuilder from(BigDecimal price) {
            return new PriceFormatBuilder(price);
        }
    }
}
