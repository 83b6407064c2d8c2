/*
 * Shows a mixed list in a RecyclerView by mapping each item's exact runtime class to a view type,
 * a layout and a holder class. register must run for a class before its items are shown, and it
 * records the layout, holder class and binder under the next view type. getItemViewType looks the
 * class up, onCreateViewHolder inflates the layout and builds the holder reflectively, and
 * onBindViewHolder hands the item to the holder's bind. Unregistered classes and any construction
 * failure fall back to an EmptyViewHolder around a blank View.
 */
package app.adapter;

import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.LayoutRes;
import androidx.recyclerview.widget.RecyclerView;

import java.lang.reflect.Constructor;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public final class MultiTypeAdapter<Base> extends RecyclerView.Adapter {
    public List<Base> items;
    public final SparseArray<Class<? extends BaseViewHolder>> holderClasses;
    public final ItemBinder<Base> listener;
    public final SparseArray<Integer> layoutIds;
    /**
     * View types are handed out in sequence from 0, so the first registered class gets 0 and the
     * second gets 1, while -1 stays reserved for unknown classes.
     */
    public int nextViewType = 0;
    public HashMap<Class<?>, TypeInfo> typeInfos = null;

    public MultiTypeAdapter() {
        items = new ArrayList<>();
        holderClasses = new SparseArray<>();
        layoutIds = new SparseArray<>();
        typeInfos = new HashMap<>();
        // Routes the call to the binder registered for the item's exact class; that class must be
        // registered, and a null binder is skipped.
        listener = new ItemBinder<Base>() {
            @Override
            public void bind(int position, Object item) {
                ItemBinder itemBinder = typeInfos.get(item.getClass()).binder;
                if (itemBinder != null) {
                    itemBinder.bind(position, item);
                }
            }
        };
    }

    public <T> void register(
            Class<T> type,
            Class<? extends BaseViewHolder<T>> holderClass,
            @LayoutRes int layoutId,
            ItemBinder<T> binder) {
        final int viewType = nextViewType;
        TypeInfo typeInfo = new TypeInfo();
        typeInfo.viewType = viewType;
        typeInfo.binder = binder;
        typeInfos.put(type, typeInfo);
        
        layoutIds.put(nextViewType, layoutId);
        // append suits this because each new key is larger than every existing one; registering a
        // class twice gives it a new view type and leaves the old slots in place.
        holderClasses.append(nextViewType, holderClass);
        nextViewType++;
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == -1) {
            View view = new View(parent.getContext());
            return new EmptyViewHolder(view);
        }

        Class<? extends BaseViewHolder> holderClass = holderClasses.get(viewType);
        Object[] args = new Object[1];
        Integer layoutId = layoutIds.get(viewType);
        // Any failure here, including a missing public (View) constructor or an unknown layout,
        // returns the placeholder instead of crashing.
        try {
            args[0] = LayoutInflater.from(parent.getContext())
                    .inflate(layoutId, parent, false);
            Constructor<? extends BaseViewHolder> constructor =
                    holderClass.getConstructor(View.class);
            BaseViewHolder baseViewHolder = constructor.newInstance(args);
            baseViewHolder.listener = new BaseViewHolder.Listener() {/*empty body*/};
            return baseViewHolder;
        } catch (Exception e) {
            View view = new View(parent.getContext());
            return new EmptyViewHolder(view);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        BaseViewHolder viewHolder = (BaseViewHolder) holder;
        Base item = items.get(position);
        viewHolder.bind(item);
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public int getItemViewType(int position) {
        Base item = items.get(position);
        Class<?> clazz = item.getClass();
        TypeInfo info = typeInfos.get(clazz);
        if (info == null) {
            return -1;
        } else {
            return info.viewType;
        }
    }

    public static final class TypeInfo {
        public int viewType;
        public ItemBinder binder;
    }
}
