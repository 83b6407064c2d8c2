/*
 * Common base for transaction list rows: the list adapter calls bind to fill each row from its
 * wrapper.
 */
package loyaltypoint;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public abstract class BaseTransactionViewHolder extends RecyclerView.ViewHolder {

    public BaseTransactionViewHolder(View itemView) {
        super(itemView);
    }

    public abstract void bind(TransactionInfoWrapper item);
}
