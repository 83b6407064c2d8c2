/*
 * Holder for the promotion title row. bind shows the promotion name from the TitleItem's response
 * and colors it with the theme's default color, resolved through the AnalyticsManager singleton.
 */
package app.promotion;

import android.view.View;
import android.widget.TextView;

import app.promotion.items.TitleItem;
import app.promotion.res.PromoteIds;
import app.ui.AnalyticsManager;
import app.ui.ThemeColors;

public final class PromoteTitleViewHolder extends PromotionViewHolder<TitleItem> {

    public final TextView titleView;

    public PromoteTitleViewHolder(View itemView) {
        super(itemView);

        titleView = (TextView) itemView.findViewById(PromoteIds.promote_title);
    }

    @Override
    public void bind(int position, Object data) {
        String name = ((TitleItem) data).response.getData().getName();
        TextView title = titleView;
        title.setText(name);

        AnalyticsManager manager = AnalyticsManager.getInstance();
        // The color is resolved again on every bind rather than once in the constructor.
        int titleColor = manager.resolveColor(ThemeColors.getDefaultColor());
        title.setTextColor(titleColor);
    }
}
