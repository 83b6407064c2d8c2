/*
 * Shows the coupon transfer sheet for the detail view's coupon only when the coupon is
 * transferable, already collected and the view still has an activity; otherwise it does nothing.
 * All three checks run at invoke time, so the current coupon state decides. It returns Unit in
 * both cases.
 */
package app.coupon.detail;

import androidx.fragment.app.FragmentManager;

import com.torlanix.module.coupon.uiv2.transfer.CouponTransferFragment;
import coupon2.CouponTicketViewInfo;

import kotlin.jvm.functions.Function0;

public final class CouponTransferAction implements Function0 {
    public final CouponDetailView2 view;
    public final CouponTicketViewInfo receiver;

    public CouponTransferAction(CouponDetailView2 couponDetailView2, CouponTicketViewInfo couponTicketViewInfo) {
        this.view = couponDetailView2;
        this.receiver = couponTicketViewInfo;
    }

    @Override
    public final Object invoke() {
        if (this.view.coupon.isTransferable && this.view.coupon.isCollected && this.view.activity != null) {
            FragmentManager supportFragmentManager = this.view.activity.getSupportFragmentManager();
            // Only reads the fragment's static field before creating it.
            int initialState = CouponTransferFragment.INITIAL_STATE;
            // The sheet is built from the receiver info and both coupon ids, then shown under a
            // fixed fragment tag.
            CouponTransferFragment.Factory.newInstance(this.receiver, this.view.coupon.couponId, this.view.coupon.memberCouponId).show(supportFragmentManager, "CouponTransferFragment");
        }
        return kotlin.Unit.INSTANCE;
    }
}
