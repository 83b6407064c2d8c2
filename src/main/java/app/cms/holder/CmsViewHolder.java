/*
 * Base RecyclerView holder; each subclass fills its views from one data type in bind.
 */
package app.cms.holder;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public abstract class CmsViewHolder<T> extends RecyclerView.ViewHolder {

    public CmsViewHolder(View view) {
        super(view);
    }

    public abstract void bind(T data);
}
