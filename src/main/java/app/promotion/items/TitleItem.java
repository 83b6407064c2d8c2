/*
 * Marks the title row; the adapter also picks the title view type for any row object it doesn't
 * recognize.
 */
package app.promotion.items;

import com.torlanix.data.model.promotion.v2.PromotionV2Response;

/** A row of the v2 promotion detail drawn from the promotion's answer. */
public final class TitleItem {
    public final PromotionV2Response response;

    public TitleItem(PromotionV2Response response) {
        this.response = response;
    }
}
