/*
 * Adds to RecyclerView's holder a public listener field and an abstract bind, which each subclass
 * implements for its item type.
 */
package app.adapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Holder of one item type of MultiTypeAdapter: binds an item of type T to its view.
 */
public abstract class BaseViewHolder<T> extends RecyclerView.ViewHolder {
    /** What the holder tells its adapter's owner; the adapter sets it when it makes the holder. */
    public interface Listener {
    }

    /**
     * It starts null, so it is unset while the holder is constructed.
     */
    public Listener listener;

    public BaseViewHolder(View itemView) {
        super(itemView);
    }

    public abstract void bind(T item);
}
