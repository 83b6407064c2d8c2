/*
 * Forwards taps on a transaction row to the callback, with the order id of the item the holder
 * binds at the time of the tap.
 */
package loyaltypoint;

import android.view.View;

public final class TransactionClickListener implements View.OnClickListener {
    public final TransactionViewHolder holder;
    public final TransactionListContainer.TransactionClickCallback listener;

    public TransactionClickListener(TransactionViewHolder holder, TransactionListContainer.TransactionClickCallback listener) {
        this.holder = holder;
        this.listener = listener;
    }

    @Override
    public void onClick(View view) {
        // Taps do nothing when the item has no order id, when no callback is set, or when the type
        // is not Transaction.
        if (holder.item.displayForOrderId == null || holder.item.displayForOrderId.isEmpty()) {
            return;
        }
        if (listener != null) {
            if (holder.item.occurType.equals(TransactionType.Transaction)) {
                listener.onOrderClick(holder.item.displayForOrderId);
            }
        }
    }
}
