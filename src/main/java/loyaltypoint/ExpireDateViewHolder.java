/*
 * Holds the date and points text views of one expiring-points row, looked up once at construction
 * so the expire-date adapter can set them on every bind.
 */
package loyaltypoint;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.handlers.CmsResourceIds;

public final class ExpireDateViewHolder extends RecyclerView.ViewHolder {

    public final TextView expireDateText;
    public final TextView pointsText;

    public ExpireDateViewHolder(View itemView) {
        super(itemView);
        expireDateText = this.itemView.findViewById(CmsResourceIds.member_loyalty_point_expire_date);
        pointsText = this.itemView.findViewById(CmsResourceIds.member_loyalty_point_expire_date_points);
    }
}
