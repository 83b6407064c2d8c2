/*
 * Holder for rows with no content. bind ignores its position and item and leaves the view as
 * inflated.
 */
package app.promotion;

import android.view.View;

public final class EmptyViewHolder extends PromotionViewHolder {

    public EmptyViewHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void bind(int position, Object item) {
    }
}
