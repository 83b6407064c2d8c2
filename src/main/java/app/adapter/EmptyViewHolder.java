/*
 * Placeholder holder whose bind ignores its item; MultiTypeAdapter returns it for unregistered or
 * unbuildable view types.
 */
package app.adapter;

import android.view.View;

public final class EmptyViewHolder extends BaseViewHolder<Object> {
    public EmptyViewHolder(View itemView) {
        super(itemView);
    }

    @Override
    public final void bind(Object emptyItem) {
    }
}
