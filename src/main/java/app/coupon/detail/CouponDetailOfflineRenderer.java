/*
 * Builds the offline-mode layout in the same section order as the app renderer, but without the
 * minimum price section or the exchange-button refresh. couponDetailView is null until it is
 * assigned, so it must be set before render.
 */
package app.coupon.detail;

import android.view.View;

public final class CouponDetailOfflineRenderer implements CouponDetailRenderer {
    public CouponDetailView2 couponDetailView;

    public CouponDetailOfflineRenderer() {
    }

    @Override
    public final void render(View view) {
        CouponDetailView2 couponDetailView2 = this.couponDetailView;
        couponDetailView2.addContentView(couponDetailView2.getCouponTicketView());
        this.couponDetailView.addStoreInfo(true);
        this.couponDetailView.addStoreContact(true);
        this.couponDetailView.addExchangePointSection();
        this.couponDetailView.addQuantityLimitSection();
        this.couponDetailView.hasSection = false;
        this.couponDetailView.addExchangePeriodSection();
        this.couponDetailView.addUsePeriod();
        this.couponDetailView.addUsablePlace(true);
        this.couponDetailView.addBranchStore();
        this.couponDetailView.addNameSection();
        this.couponDetailView.addDescriptionSection();
        this.couponDetailView.addPointExchangeNotice();
        this.couponDetailView.addUseRule();
        this.couponDetailView.showOnlyChild(view);
    }
}
