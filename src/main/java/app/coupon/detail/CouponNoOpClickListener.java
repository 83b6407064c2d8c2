package app.coupon.detail;

import android.view.View;

/**
 * Click listener with no effect beyond a static read.
 */
public final class CouponNoOpClickListener implements View.OnClickListener {
    public CouponNoOpClickListener() {
    }

    @Override
    public final void onClick(View view) {
        // Only reads the view's static field; the click has no other effect.
        int i = CouponDetailView2.INITIAL_STATE;
    }
}
