/*
 * Base for a pull-to-refresh list page: the constructor inflates a layout holding a swipe-refresh
 * layout, a RecyclerView and an empty-state view, keeps references to them, colors the refresh
 * indicator and registers this object as its refresh listener. Since onRefresh is not implemented
 * here, each concrete subclass supplies the reload. showEmptyState switches between the list and
 * the empty state.
 */
package loyaltypoint;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.torlanix.base.views.custom.NySwipeRefreshLayout;
import com.torlanix.brivanor.v2.loyaltypoint.MemberLoyaltyPointEmptyView;

import app.handlers.CmsResourceIds;
import app.LayoutResources;
import colors.ColorRes;
import app.ui.AnalyticsManager;

public abstract class LoyaltyPointPullRefreshLayout extends RelativeLayout implements SwipeRefreshLayout.OnRefreshListener {

    public final NySwipeRefreshLayout refreshLayout;
    public final RecyclerView recyclerView;
    public final MemberLoyaltyPointEmptyView emptyView;
    public final ImageView emptyImage;
    public final TextView emptyText;

    public LoyaltyPointPullRefreshLayout(Context context) {
        super(context);

        // Inflated without a parent and only added as a child at the end, after every view has
        // been looked up in it.
        View view = View.inflate(getContext(), LayoutResources.view_pull_to_refresh_recycler_view, null);

        setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));

        this.refreshLayout = view.findViewById(CmsResourceIds.srl_pull_to_refresh);
        this.recyclerView = view.findViewById(CmsResourceIds.rv_pull_to_refresh);
        this.emptyView = view.findViewById(CmsResourceIds.mlpev_pull_to_refresh_empty_view);
        this.emptyImage = view.findViewById(CmsResourceIds.member_loyalty_point_empty_image);
        this.emptyText = view.findViewById(CmsResourceIds.member_loyalty_point_empty_text);

        // The indicator color is the common pull-refresh color resource passed through
        // AnalyticsManager's theme color lookup.
        this.refreshLayout.setColorSchemeColors(
                AnalyticsManager.getInstance()
                        .getThemeColor(getContext().getResources().getColor(ColorRes.bg_common_pullrefresh)));
        this.refreshLayout.setOnRefreshListener(this);

        this.addView(view);
    }

    public final void showEmptyState(boolean showEmpty) {
        // The list and the three empty-state views are always set to opposite visibility: true
        // hides the list and shows all empty views, false does the reverse.
        this.recyclerView.setVisibility(showEmpty ? GONE : VISIBLE);

        this.emptyView.setVisibility(showEmpty ? VISIBLE : GONE);
        this.emptyImage.setVisibility(showEmpty ? VISIBLE : GONE);
        this.emptyText.setVisibility(showEmpty ? VISIBLE : GONE);
    }

    public MemberLoyaltyPointEmptyView getEmptyView() {
        return this.emptyView;
    }

    public RecyclerView getRecyclerView() {
        return recyclerView;
    }
}
