/*
 * Base for promotion detail rows. Subclasses implement bind, which gets the row position and an
 * untyped item that they cast to their own type.
 */
package app.promotion;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public abstract class PromotionViewHolder<T> extends RecyclerView.ViewHolder {

    public abstract void bind(int position, Object item);

    public PromotionViewHolder(View itemView) {
        super(itemView);
    }
}
