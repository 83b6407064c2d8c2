/*
 * Builds the point-redemption layout. It adds the ticket and sections without store info, then
 * hides the three standard buttons and shows the exchange button. The button's text, colours,
 * enabled state and click action depend on login state, remaining stock, expiry and the member's
 * points.
 */
package app.coupon.detail;

import android.view.View;
import android.widget.TextView;

import account.FeatureFlags;
import app.ui.AnalyticsManager;
import couponres.R;
import jalbevik.listener.ActionClickListener;
import jalbevik.listener.DispatchClickListener;

import java.util.Date;

public final class CouponDetailRedeemRenderer implements CouponDetailRenderer {
    public CouponDetailView2 couponDetailView;

    public CouponDetailRedeemRenderer() {
    }

    @Override
    public final void render(View view) {
        CouponDetailView2 couponDetailView2 = this.couponDetailView;
        couponDetailView2.addContentView(couponDetailView2.getCouponTicketView());
        // false here, and for usable place below, where the app renderer passes true.
        this.couponDetailView.addStoreContact(false);
        this.couponDetailView.addExchangePointSection();
        this.couponDetailView.addQuantityLimitSection();
        this.couponDetailView.hasSection = false;
        this.couponDetailView.addExchangePeriodSection();
        this.couponDetailView.addUsePeriod();
        this.couponDetailView.addMinPriceLimit();
        this.couponDetailView.addUsablePlace(false);
        this.couponDetailView.addBranchStore();
        this.couponDetailView.addNameSection();
        this.couponDetailView.addDescriptionSection();
        this.couponDetailView.addPointExchangeNotice();
        this.couponDetailView.addUseRule();
        // The three regular buttons are hidden so the exchange button layout is the only action
        // shown.
        this.couponDetailView.primaryButton.setVisibility(View.GONE);
        this.couponDetailView.secondaryButton.setVisibility(View.GONE);
        this.couponDetailView.tertiaryButton.setVisibility(View.GONE);
        this.couponDetailView.exchangeButtonLayout.setVisibility(View.VISIBLE);
        // A logged-out user gets a login prompt whose click goes through ActionClickListener with
        // code 1.
        if (FeatureFlags.isLoggedIn()) {
            // The coupon is available only if remainingQuantity > 0 and endDate is not past. For
            // example, remainingQuantity 0 or an endDate before now falls to the all-redeemed
            // branch.
            if (this.couponDetailView.coupon.remainingQuantity > 0 && this.couponDetailView.coupon.endDate.getTimeLong() >= new Date().getTime()) {
                // Only a strictly larger cost disables the button. For example, 500 against 300
                // points disables it, while 300 against 300 points enables it.
                if (this.couponDetailView.coupon.exchangePoint > this.couponDetailView.presenter.getPoints().doubleValue()) {
                    TextView t = this.couponDetailView.exchangeButton;
                    // The cast to int truncates, so a cost of 499.9 is shown as 499.
                    t.setText(this.couponDetailView.getContext().getString(R.string.coupon_point_exchange_list_point_exchange, Integer.toString((int) this.couponDetailView.coupon.exchangePoint)));
                    this.couponDetailView.exchangeButton.setTextColor(this.couponDetailView.getContext().getResources().getColor(baseres.R.color.cms_color_white));
                    this.couponDetailView.exchangeButton.setBackgroundResource(R.drawable.coupon_invalid_btn_bg);
                    // No click listener is set in this branch.
                    this.couponDetailView.exchangeButton.setEnabled(false);
                } else {
                    TextView t2 = this.couponDetailView.exchangeButton;
                    t2.setText(this.couponDetailView.getContext().getString(R.string.coupon_point_exchange_list_point_exchange, Integer.toString((int) this.couponDetailView.coupon.exchangePoint)));
                    this.couponDetailView.exchangeButton.setBackgroundResource(R.drawable.coupon_common_button_bg);
                    AnalyticsManager.getInstance().applyButtonTheme(this.couponDetailView.exchangeButton);
                    this.couponDetailView.exchangeButton.setEnabled(true);
                    // A click dispatches code 1 to the view through DispatchClickListener.
                    this.couponDetailView.exchangeButton.setOnClickListener(new DispatchClickListener(this.couponDetailView, 1));
                }
            } else {
                TextView t3 = this.couponDetailView.exchangeButton;
                t3.setText(this.couponDetailView.getContext().getString(R.string.all_coupon_redeemed));
                this.couponDetailView.exchangeButton.setTextColor(this.couponDetailView.getContext().getResources().getColor(baseres.R.color.cms_color_white));
                this.couponDetailView.exchangeButton.setBackgroundResource(R.drawable.coupon_invalid_btn_bg);
                this.couponDetailView.exchangeButton.setEnabled(false);
            }
        } else {
            TextView t4 = this.couponDetailView.exchangeButton;
            t4.setText(this.couponDetailView.getContext().getString(R.string.login_to_view_details));
            AnalyticsManager.getInstance().applyButtonTheme(this.couponDetailView.exchangeButton);
            // This branch sets no enabled state, background or text colour, so those keep their
            // earlier values.
            this.couponDetailView.exchangeButton.setOnClickListener(new ActionClickListener(this.couponDetailView, 1));
        }
        // Called last, after the button has been fully configured.
        this.couponDetailView.showOnlyChild(view);
    }
}
