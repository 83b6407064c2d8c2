/*
 * Per-screen graph for coupon detail. The constructor wraps the activity, coupon id, shop id and
 * token as fixed instances, and builds a cached view from them and the parent's log sink. It then
 * builds a cached presenter that gets the view, the parent's context, a new CouponDetailFactory,
 * both ids, the token and service params made from the parent's shared providers.
 */
package app.singleton;

import android.app.Activity;

import coupondetail.CouponDetailModule;
import app.coupon.detail.CouponDetailPresenter;
import app.coupon.detail.CouponDetailPresenterFactory;
import app.coupon.detail.CouponDetailView2;
import app.coupon.detail.CouponDetailViewFactory;

import com.torlanix.module.coupon.service.CouponDetailFactory;

import couponcore.CouponServiceParams;
import couponcore.TokenProvider;

import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;

import javax.inject.Provider;

public final class CouponDataComponent {

    public final InstanceFactory activityProvider;
    public final InstanceFactory tokenProvider;
    public final Provider<CouponDetailView2> viewProvider;
    public final InstanceFactory couponIdProvider;
    public final Provider<CouponDetailPresenter> presenterProvider;

    public CouponDataComponent(CouponAppComponent parent, CouponDetailModule module, Activity activity, Long couponId, Long shopId, String token) {
        // InstanceFactory.create rejects null, so activity, token, couponId and shopId must all be
        // non-null or construction throws.
        this.activityProvider = (InstanceFactory) InstanceFactory.create(activity);
        this.tokenProvider = (InstanceFactory) InstanceFactory.create(token);
        // viewProvider is assigned before presenterProvider because the presenter factory takes
        // it; the view and the presenter share the one token instance.
        this.viewProvider = DoubleCheck.provider(new CouponDetailViewFactory(module, activityProvider, parent.logSinkProvider, tokenProvider));
        this.couponIdProvider = (InstanceFactory) InstanceFactory.create(couponId);
        InstanceFactory shopIdProvider = (InstanceFactory) InstanceFactory.create(shopId);
        TokenProvider stringProvider = new TokenProvider(parent.stringProvider);
        CouponServiceParams serviceParams = new CouponServiceParams(parent.couponRepositoryProvider, parent.homePrefsProvider, stringProvider, parent.intProvider, parent.idManagerProvider);
        this.presenterProvider = DoubleCheck.provider(new CouponDetailPresenterFactory(module, viewProvider, parent.contextProvider, InstanceFactory.create(new CouponDetailFactory()), couponIdProvider, shopIdProvider, tokenProvider, serviceParams));
    }
}
