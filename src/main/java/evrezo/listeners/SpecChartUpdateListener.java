/*
 * On a click of an optional title item, passes the fragment's current spec chart data to the
 * LoginMainFragment it holds so that it shows the chart.
 */
package evrezo.listeners;

import adapters.OnItemClickListener;

import com.torlanix.product.LoginMainFragment;
import com.torlanix.product.data.SpecChartData;
import com.torlanix.product.firstscreen.EvreZoFragment;

import app.product.firstscreen.model.OptionalTitleItem;

public final class SpecChartUpdateListener implements OnItemClickListener<OptionalTitleItem> {
    public final EvreZoFragment fragment;

    public SpecChartUpdateListener(EvreZoFragment evreZoFragment) {
        this.fragment = evreZoFragment;
    }

    @Override 
    public final void onItemClick(int position, OptionalTitleItem optionalTitleItem) {
        EvreZoFragment evreZoFragment = this.fragment;
        // Both fields are read at click time; the chart data is passed even if null, while a null
        // loginMainFragment makes the click do nothing.
        SpecChartData specChartViewData = evreZoFragment.specChartViewData;
        LoginMainFragment loginMainFragment = evreZoFragment.loginMainFragment;
        if (loginMainFragment != null) {
            loginMainFragment.showSpecChart(specChartViewData);
        }
    }
}
