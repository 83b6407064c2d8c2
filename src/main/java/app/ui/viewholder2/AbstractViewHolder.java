/*
 * Deprecated RecyclerView view holder base that only passes its item view to the superclass.
 */
package app.ui.viewholder2;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

@Deprecated
public abstract class AbstractViewHolder extends RecyclerView.ViewHolder
{
    public AbstractViewHolder(View itemView)
    {
        super(itemView);
    }
}
