/*
 * Formats on demand. Each toString builds a fresh priceformat.PriceFormat and reads
 * withCurrencySymbol at that moment. The flag defaults to false.
 */
package app.price;

import java.math.BigDecimal;

/** A price's text: with the currency's symbol when withCurrencySymbol is set. */
public final class PriceFormatBuilder {
    private final BigDecimal price;
    public boolean withCurrencySymbol;

    public PriceFormatBuilder(BigDecimal price) {
        this.price = price;
    }

    @Override
    public String toString() {
        priceformat.PriceFormat format = priceformat.PriceFormat.of(price);
        format.setWithCurrency(withCurrencySymbol);
        return format.toString();
    }
}
