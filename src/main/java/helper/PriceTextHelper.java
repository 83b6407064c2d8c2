/*
 * Formats a product's price into one text view and shows the suggested price, struck through, in
 * another only when it exceeds the price; the helper just holds the two views that setPrices
 * writes to.
 */
package helper;

import android.graphics.Paint;
import android.view.View;
import android.widget.TextView;

import java.math.BigDecimal;

import priceformat.PriceFormat;

/** A product's price and, struck through beside it, its suggested price when that is higher. */
public final class PriceTextHelper {
    public final TextView suggestPriceText;
    public final TextView priceText;

    public PriceTextHelper(TextView suggestPriceText, TextView priceText) {
        this.suggestPriceText = suggestPriceText;
        this.priceText = priceText;
    }

    public static void setPrices(PriceTextHelper helper, BigDecimal price, BigDecimal suggestPrice) {
        helper.priceText.setText(PriceFormat.format(price == null ? BigDecimal.ZERO : price));
        // Both prices must be present and the suggested one strictly higher: price 80 with
        // suggested 100 shows it, while equal prices or a null price hide it, and a null price is
        // shown as zero above.
        if (suggestPrice != null && price != null && suggestPrice.compareTo(price) > 0) {
            helper.suggestPriceText.setText(PriceFormat.format(suggestPrice));
            helper.suggestPriceText.setPaintFlags(helper.suggestPriceText.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            helper.suggestPriceText.setVisibility(View.VISIBLE);
        } else {
            helper.suggestPriceText.setVisibility(View.GONE);
        }
    }
}
