/*
 * Strategy that fills the coupon detail view and shows one child.
 */
package app.coupon.detail;

import android.view.View;

public interface CouponDetailRenderer {
    void render(View view);
}
