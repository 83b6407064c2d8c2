/*
 * Adds a public adapter field to the base holder. The field starts null, so whoever creates the
 * holder must set it before the holder uses it.
 */
package productviews;

import android.view.View;

import com.torlanix.product.BaseProductAdapter;

import app.adapter.BaseViewHolder;

/** A holder that knows the adapter that made it, so it can tell it when its content changes size. */
public abstract class AdapterAwareViewHolder<T> extends BaseViewHolder<T> {
    public BaseProductAdapter adapter;

    public AdapterAwareViewHolder(View itemView) {
        super(itemView);
    }
}
