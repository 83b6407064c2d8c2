/*
 * Operations the presenter calls on the detail screen: showing and refreshing a coupon, reading
 * points and exchangeability, and transferring a coupon.
 */
package app.coupon.detail;

import io.reactivex.annotations.NonNull;

import app.vallelor.Coupon2;
import com.torlanix.module.coupon.service.CouponService;

import java.math.BigDecimal;

public interface CouponDetailView {

    void showCoupon(Coupon2 coupon);

    void refresh();

    BigDecimal getPoints();

    Boolean isExchangeable();

    void transferCoupon(@NonNull Coupon2 coupon2, @NonNull CouponService.UseType useType);

    void showValleLorInfo(Coupon2 coupon2);
}
