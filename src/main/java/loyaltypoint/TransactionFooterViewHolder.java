/*
 * Footer row after the transaction list; bind sets nothing, so the layout shows as inflated.
 */
package loyaltypoint;

import android.view.View;

public final class TransactionFooterViewHolder extends BaseTransactionViewHolder {

    public TransactionFooterViewHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void bind(TransactionInfoWrapper item) {

    }
}
