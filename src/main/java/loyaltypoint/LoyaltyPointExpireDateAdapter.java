/*
 * Lists loyalty-point balances with their expiry dates: callers fill the public items list,
 * onCreateViewHolder inflates one ExpireDateViewHolder per row, and onBindViewHolder writes the
 * date text and the formatted balance into it.
 */
package loyaltypoint;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.torlanix.data.model.brivanor.LoyaltyPointInfo;

import app.LayoutResources;
import app.handlers.StringResources;
import formatting.PointFormatter;
import app.time.TimeSpanBuilder;

import java.util.ArrayList;
import java.util.List;

public final class LoyaltyPointExpireDateAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Callers fill or replace this list; the adapter never notifies itself, so callers must call
     * RecyclerView's notify methods after a change.
     */
    public List<LoyaltyPointInfo> items = new ArrayList<>();

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
        // The cast holds because onCreateViewHolder only ever creates ExpireDateViewHolder.
        ExpireDateViewHolder holder = (ExpireDateViewHolder) viewHolder;
        LoyaltyPointInfo item = items.get(position);

        final TextView expireDateView = holder.expireDateText;

        // A missing date sets empty text rather than skipping, so a recycled row does not keep the
        // previous row's date.
        if (item == null || item.getExpireDate() == null) {
            expireDateView.setText("");
        } else if (PermanentValidityChecker.isPermanent(item.getExpireDate())) {
            expireDateView.setText(holder.itemView.getResources().getString(StringResources.member_loyalty_point_permanent_validity));
        } else {
            // Any other date is shown through TimeSpanBuilder with showDate on, inserted into the
            // invalid-date string resource.
            TimeSpanBuilder expireDate = new TimeSpanBuilder(item.getExpireDate());
            expireDate.showDate = true;
            expireDateView.setText(holder.itemView.getContext().getString(StringResources.member_loyalty_point_invalid_date,
                expireDate));
        }

        String point = PointFormatter.format(item.getBalancePoint());
        holder.pointsText.setText(point);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        View view =
            LayoutInflater.from(parent.getContext()).inflate(LayoutResources.member_loyalty_point_expire_date_viewholder, parent, false);
        return new ExpireDateViewHolder(view);
    }
}
