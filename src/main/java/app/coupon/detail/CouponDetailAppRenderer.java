/*
 * Builds the app-mode detail layout by calling the view's section builders in a fixed order. It
 * adds the ticket, store info and contact, exchange points and quantity limit, periods, minimum
 * price, usable place, branch store, name, description, notice and rules. It then refreshes the
 * exchange-point buttons and shows only the given child view. couponDetailView must be assigned
 * before render is called, because the constructor leaves it null.
 */
package app.coupon.detail;

import android.view.View;

public final class CouponDetailAppRenderer implements CouponDetailRenderer {
    public CouponDetailView2 couponDetailView;

    public CouponDetailAppRenderer() {
    }

    @Override
    public final void render(View view) {
        CouponDetailView2 couponDetailView2 = this.couponDetailView;
        couponDetailView2.addContentView(couponDetailView2.getCouponTicketView());
        this.couponDetailView.addStoreInfo(true);
        this.couponDetailView.addStoreContact(true);
        this.couponDetailView.addExchangePointSection();
        this.couponDetailView.addQuantityLimitSection();
        // Cleared just before the period group, so the section builders after this line start with
        // the flag false.
        this.couponDetailView.hasSection = false;
        this.couponDetailView.addExchangePeriodSection();
        this.couponDetailView.addUsePeriod();
        this.couponDetailView.addMinPriceLimit();
        this.couponDetailView.addUsablePlace(true);
        this.couponDetailView.addBranchStore();
        this.couponDetailView.addNameSection();
        this.couponDetailView.addDescriptionSection();
        this.couponDetailView.addPointExchangeNotice();
        this.couponDetailView.addUseRule();
        this.couponDetailView.updateExchangePointButtons();
        this.couponDetailView.showOnlyChild(view);
    }
}
