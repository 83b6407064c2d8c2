/*
 * Shows the loyalty-point transaction history: callers set items and clickListener,
 * getItemViewType marks the footer entry, onCreateViewHolder inflates a transaction row or a
 * footer by that type, and onBindViewHolder hands each wrapper to the holder's bind.
 */
package loyaltypoint;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.handlers.CmsResourceIds;
import app.LayoutResources;

import java.util.ArrayList;
import java.util.List;

/**
 * Transaction rows followed, once every record is loaded, by a footer: the entry whose code is
 * "footer".
 */
public final class TransactionListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public List<TransactionInfoWrapper> items = new ArrayList<>();
    /**
     * Read only when a row holder is created, so it must be set before rows are created; a later
     * change does not reach rows that already exist.
     */
    public TransactionListContainer.TransactionClickCallback clickListener;

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Only the footer entry is type 1; every transaction is type 0.
        if ("footer".equals(items.get(position).getCode())) {
            return 1;
        } else {
            return 0;
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
        // Both holder types extend BaseTransactionViewHolder, so the cast holds for either view
        // type.
        BaseTransactionViewHolder holder = (BaseTransactionViewHolder) viewHolder;
        TransactionInfoWrapper item = items.get(position);

        holder.bind(item);
        holder.isRecyclable();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());

        // Type 0 rows have their child views assigned here after construction, and get a click
        // listener holding the holder, so a tap reads whichever item the holder currently binds.
        if (viewType == 0) {
            View view = layoutInflater.inflate(LayoutResources.member_loyalty_point_transaction_viewholder, parent, false);
            TransactionListContainer.TransactionClickCallback callback = this.clickListener;
            TransactionViewHolder holder = new TransactionViewHolder(view);
            holder.occurTypeView = view.findViewById(CmsResourceIds.member_loyalty_point_transaction_type);
            holder.orderIdView = view.findViewById(CmsResourceIds.member_loyalty_point_transaction_shoppingcart_code);
            holder.pointsView = view.findViewById(CmsResourceIds.member_loyalty_point_transaction_points);
            holder.dateView = view.findViewById(CmsResourceIds.member_loyalty_point_transaction_time);
            holder.descriptionView = view.findViewById(CmsResourceIds.member_loyalty_point_transaction_description);
            holder.iconView = view.findViewById(CmsResourceIds.member_loyalty_point_transaction_arrow_icon);
            view.setOnClickListener(new TransactionClickListener(holder, callback));
            return holder;
        } else {
            View view = layoutInflater.inflate(LayoutResources.member_loyalty_point_transaction_footer, parent, false);
            return new TransactionFooterViewHolder(view);
        }
    }

}
