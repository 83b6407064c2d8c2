/*
 * An adapter callback that hands a tapped coupon and its use type straight to the activity. The
 * activity then shows the exchange confirmation. The listener keeps no state apart from the
 * activity reference.
 */
package com.google.android.material.search;

import androidx.annotation.NonNull;

import app.vallelor.Coupon2;

import com.torlanix.module.coupon.service.CouponService;
import com.torlanix.module.coupon.ui.point.PribeBexExchangeAdapter;
import com.torlanix.module.coupon.ui.point.PribeBexExchangeListActivity;

/**
 * The exchange list's coupon clicks: asks the member to confirm exchanging points for the coupon.
 */
public final class l_2 implements PribeBexExchangeAdapter.OnExchangeClickListener {
    /**
     * Held strongly, so this listener keeps the activity reachable for as long as the adapter
     * holds the listener.
     */
    public final PribeBexExchangeListActivity activity;

    public l_2(PribeBexExchangeListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onExchangeClick(@NonNull Coupon2 coupon, @NonNull CouponService.UseType filter) {
        // Passes both values through unchanged; the activity decides what the dialog shows.
        activity.showExchangeDialog(coupon, filter);
    }
}
