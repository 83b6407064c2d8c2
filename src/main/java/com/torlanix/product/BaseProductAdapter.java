/*
 * Hands item storage, view types, holder creation and binding to a MultiTypeAdapter and adds two
 * things of its own. It passes viewModelStoreOwner to holders that host product cards, and it
 * attaches a click listener looked up by the item's exact class. The owner must be set before
 * holders are created, because it is copied into each holder only at creation.
 */
package com.torlanix.product;

import android.view.ViewGroup;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModelStoreOwner;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.adapter.BaseViewHolder;
import app.adapter.MultiTypeAdapter;
import app.product.firstscreen.AddOnsViewHolder;
import app.product.firstscreen.ComposeContainerViewHolder;

/**
 * The product page's lists: each item class has its holder and layout (kept by
 * {@link #delegateAdapter}), and may have a listener told when its item is tapped.
 */
public class BaseProductAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final MultiTypeAdapter<Object> delegateAdapter = new MultiTypeAdapter<>();
    /**
     * Keys are exact item classes: lookup uses getClass, so an instance of a subclass finds no
     * listener. Values are either of the two listener interfaces, told apart only when a tap
     * happens.
     */
    private final HashMap<Class<?>, Object> clickListeners = new HashMap<>();
    /** The owner of the view models the rows' product cards read (the screen's activity). */
    public ViewModelStoreOwner viewModelStoreOwner;

    /** The items and their types. */
    public MultiTypeAdapter<Object> getItemSource() {
        return delegateAdapter;
    }

    public <T> void register(Class<T> type, Class<? extends BaseViewHolder<T>> holderClass, @LayoutRes int layoutId) {
        delegateAdapter.register(type, holderClass, layoutId, null);
    }

    /** Tells listener of taps on items of type. */
    public <T> void setOnItemClickListener(Class<T> type, adapters.OnItemClickListener<? super T> listener) {
        // A later call for the same type replaces the earlier listener, whichever of the two kinds
        // it was.
        clickListeners.put(type, listener);
    }

    /** Tells listener of taps on items of type. */
    public <T> void setOnItemClickListener(Class<T> type, recycler.OnItemClickListener<T> listener) {
        clickListeners.put(type, listener);
    }

    public void setItems(List<?> items) {
        // The caller's list is copied, so its later changes do not reach the adapter; every row is
        // then rebound.
        delegateAdapter.items = new ArrayList<>(items);
        notifyDataSetChanged();
    }

    public List<Object> getItems() {
        // The live list, not a copy: a change made through it shows only after a notify call.
        return delegateAdapter.items;
    }

    /** The adapter holding the rows, whose items a row's late data changes in place. */
    public MultiTypeAdapter<Object> getDataHolder() {
        return delegateAdapter;
    }

    /** The index of the first row of type, -1 when none is. */
    public int indexOfType(Class<?> type) {
        // Uses isInstance, so subclasses count; for example, items [A, B, B] with type B give 1.
        for (int i = 0; i < delegateAdapter.items.size(); i++) {
            if (type.isInstance(delegateAdapter.items.get(i))) {
                return i;
            }
        }
        return -1;
    }

    @NonNull
    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        BaseViewHolder holder = delegateAdapter.onCreateViewHolder(parent, viewType);
        // Only these two holder kinds receive the owner, and they get its value at this moment; a
        // later change to viewModelStoreOwner does not reach holders already created.
        if (holder instanceof ComposeContainerViewHolder) {
            ((ComposeContainerViewHolder) holder).viewModelStoreOwner = viewModelStoreOwner;
        } else if (holder instanceof AddOnsViewHolder) {
            ((AddOnsViewHolder) holder).setViewModelStoreOwner(viewModelStoreOwner);
        }
        return holder;
    }

    @Override
    public int getItemViewType(int position) {
        return delegateAdapter.getItemViewType(position);
    }

    @Override
    public int getItemCount() {
        return delegateAdapter.getItemCount();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The framework's entry point; the cast relies on every holder coming from
        // onCreateViewHolder above.
        onBindViewHolder((BaseViewHolder) holder, position);
    }

    /** Binds the item at position, and the listener of its class to its taps. */
    @SuppressWarnings("unchecked")
    public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
        delegateAdapter.onBindViewHolder(holder, position);
        final Object item = delegateAdapter.items.get(position);
        // When this exact class has no listener, the row's click handling is left as the
        // delegate's binding set it.
        final Object listener = clickListeners.get(item.getClass());
        if (listener == null) return;
        holder.itemView.setOnClickListener(view -> {
            // The position is read at tap time, so it reflects inserts and removals since binding,
            // while item is the one captured at bind. A holder no longer bound gives NO_POSITION
            // (-1).
            int at = holder.getBindingAdapterPosition();
            if (listener instanceof adapters.OnItemClickListener) {
                ((adapters.OnItemClickListener<Object>) listener).onItemClick(at, item);
            } else {
                ((recycler.OnItemClickListener<Object>) listener).onItemClick(at, item);
            }
        });
    }
}
