/*
 * Operations the coupon detail view can ask of its presenter: loading, collecting, exchanging by
 * purchase type, refunding points, and reading the refund flag and loyalty points.
 */
package app.coupon.detail;

import app.presenter.PresenterView;
import app.vallelor.Coupon2;
import com.torlanix.module.coupon.service.CouponDetailFactory;
import java.math.BigDecimal;

public interface CouponDetailContract extends PresenterView<CouponDetailView> {
    /** The presenter is given its view when it is made. */
    @Override
    default void setPresenter(CouponDetailView presenter) {
    }

    void loadCouponDetail();

    void collectCoupon(Coupon2 coupon);

    void exchangePointCoupon(Coupon2 coupon, CouponDetailFactory.PurchaseType type);

    void refundExchangePoint(Coupon2 coupon);

    Boolean isRefundExchangePointEnabled();

    BigDecimal getLoyaltyPoints();
}
