/*
 * Click listener tied to a promotion info holder. Its onClick does nothing, so clicks on the view
 * have no effect.
 */
package app.promotion;

import android.view.View;

public final class PromotionPlaceholderClickListener implements View.OnClickListener {

    public final PromotionInfoViewHolder holder;

    public PromotionPlaceholderClickListener(PromotionInfoViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
    }
}
