/*
 * Runs one of two actions, chosen by kind, on the captured view or activity. Kind 0 treats the
 * target as a WelcomePageActivity and hands it to a new WelcomeRouter. Any other kind treats it as
 * CouponDetailView2: it asks the presenter to reload the coupon detail, then records the view. A
 * target of the wrong type fails with ClassCastException at invoke.
 */
package app.handlers;

import android.view.KeyEvent;

import com.torlanix.WelcomePageActivity;

import app.coupon.detail.CouponDetailView2;

import kotlin.jvm.functions.Function0;

import kotlin.Unit;
import welcome.WelcomeRouter;

public final class WelcomeAction implements Function0 {
    public final int kind;
    public final KeyEvent.Callback target;
    
    public WelcomeAction(KeyEvent.Callback target, int kind) {
       this.kind = kind;
       this.target = target;
    }
    
    @Override
    public final Object invoke() {
        int kind = this.kind;
        KeyEvent.Callback target = this.target;
        switch (kind) {
            case 0:
                WelcomeAction.routeWelcome((WelcomePageActivity) target);
                return Unit.INSTANCE;
            default:
                WelcomeAction.reloadCouponDetail((CouponDetailView2) target);
                return Unit.INSTANCE;
        }
    }
    
    private static final void routeWelcome(
            final WelcomePageActivity activity) {
        // A new router is created on each call, so no routing state is kept between calls.
        new WelcomeRouter().route(activity);
    }
    
    private static final void reloadCouponDetail(
            final CouponDetailView2 view) {
        // The reload is requested before tracking, and the view's presenter must be non-null.
        view.presenter.loadCouponDetail();
        view.trackDetailView();
    }
}
