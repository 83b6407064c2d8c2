/*
 * Generic RecyclerView holder base; each subclass fills its item view from one item of type T in
 * bind.
 */
package promotion.basket.adapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public abstract class BasketSalePageBaseViewHolder<T> extends RecyclerView.ViewHolder {

    public BasketSalePageBaseViewHolder(View itemLayout) {
        super(itemLayout);
    }

    public abstract void bind(T item);

}
