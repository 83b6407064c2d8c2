/*
 * Marks the info row in the detail list; PromotionInfoViewHolder reads the promotion's description
 * from its answer.
 */
package app.promotion.items;

import com.torlanix.data.model.promotion.v2.PromotionV2Response;

/** A row of the v2 promotion detail drawn from the promotion's answer. */
public final class InfoItem {
    public final PromotionV2Response response;

    public InfoItem(PromotionV2Response response) {
        this.response = response;
    }
}
