/*
 * Shows a promotion's short description in the detail list and sends taps on the text and on the
 * more link to separate listeners. Each listener is given this holder, so it can reach the page
 * listener and the promotion that was last bound.
 */
package app.promotion;

import android.view.View;
import android.widget.TextView;

import app.promotion.detail.PromoteDetailAdapter;
import app.promotion.items.InfoItem;
import app.promotion.res.PromoteIds;

import com.torlanix.data.model.promotion.v2.PromotionV2Data;

/** The promotion's rules in short; its "Rules and details" opens the promotion's info page. */
public final class PromotionInfoViewHolder extends PromotionViewHolder<InfoItem> {
    public final PromoteDetailAdapter.Listener listener;
    public final TextView infoText;
    /**
     * Null until the first bind. Each bind replaces it with the current row's promotion, so the
     * click listeners see the row as it was last bound.
     */
    public PromotionV2Data promotion;

    public PromotionInfoViewHolder(View itemView, PromoteDetailAdapter.Listener listener) {
        super(itemView);
        this.listener = listener;
        infoText = itemView.findViewById(PromoteIds.promote_info_text);
        // The short text takes its taps, so they don't reach the row.
        infoText.setOnClickListener(new PromotionPlaceholderClickListener(this));
        itemView.findViewById(PromoteIds.promote_info_more).setOnClickListener(new PromotionInfoClickListener(this));
    }

    @Override
    public void bind(int position, Object item) {
        promotion = ((InfoItem) item).response.getData();
        infoText.setText(promotion.getDescription());
    }
}
