package app.coupon.detail;

import app.presenter.PresenterView;

/**
 * Presenter contract bound to CouponDetailView.
 */
public interface CouponDetailContract extends PresenterView<CouponDetailView> {
}
