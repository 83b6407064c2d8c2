/*
 * Zips five streams into one new CouponDetailResult: the coupon detail, the member coupon status
 * list, loyalty points, the refund-exchange-point flag and a location list. The result is mutable,
 * and the list, pair and title mappers each replace one field on this same instance.
 */
package app.coupon.detail;

import com.torlanix.data.model.ecoupon.ECouponDetail;
import com.torlanix.data.model.ecoupon.ECouponMemberECouponStatusList;
import com.torlanix.data.model.newo2o.RefundEValleLorPointEnabled;

import io.reactivex.functions.Function5;

import java.math.BigDecimal;
import java.util.List;

public final class CouponDetailCombiner implements Function5<ECouponDetail, ECouponMemberECouponStatusList, BigDecimal, RefundEValleLorPointEnabled, List, CouponDetailPresenter.CouponDetailResult> {
    public final CouponDetailPresenter presenter;

    public CouponDetailCombiner(CouponDetailPresenter couponDetailPresenter) {
        this.presenter = couponDetailPresenter;
    }

    @Override
    public final CouponDetailPresenter.CouponDetailResult apply(ECouponDetail eCouponDetail, ECouponMemberECouponStatusList eCouponMemberECouponStatusList, BigDecimal bigDecimal, RefundEValleLorPointEnabled refundEValleLorPointEnabled, List list) {
        // getClass only makes a null presenter fail fast with a NullPointerException.
        this.presenter.getClass();
        // refundEValleLorPointEnabled must be non-null. The Boolean it returns is stored as is,
        // without unboxing, so a null flag passes through.
        Boolean enable = refundEValleLorPointEnabled.getEnable();
        CouponDetailPresenter.CouponDetailResult result = new CouponDetailPresenter.CouponDetailResult();
        // Starts with an empty pair and blank description; later mappers fill them in on this same
        // object.
        result.textPair = new util.ValuePair<>(null, null);
        result.eCouponDetail = eCouponDetail;
        result.memberECouponStatusList = eCouponMemberECouponStatusList;
        result.loyaltyPoints = bigDecimal;
        // The description stays empty until CouponDetailTitleMapper sets it.
        result.description = "";
        result.refundExchangePointEnabled = enable;
        result.locations = list;
        return result;
    }
}
