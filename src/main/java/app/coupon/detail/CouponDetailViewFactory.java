/*
 * Dependency-injection factory that builds a new CouponDetailView2 on every get, then sets its
 * analytics and source string. The activity provider must yield a FragmentActivity, because the
 * activity is cast before the view is built and any other Activity throws ClassCastException. The
 * module is kept only for the getClass null check.
 */
package app.coupon.detail;

import android.app.Activity;

import androidx.fragment.app.FragmentActivity;

import coupon.service.CouponAnalytics;
import coupondetail.CouponDetailModule;

import dagger.internal.Factory;
import dagger.internal.InstanceFactory;

import javax.inject.Provider;

public final class CouponDetailViewFactory implements Factory {
    public final CouponDetailModule         module;
    public final Provider<Activity>        activityProvider;
    public final Provider<CouponAnalytics> couponAnalyticsProvider;
    public final Provider<String>                   fromProvider;

    public CouponDetailViewFactory(CouponDetailModule couponDetailModule, Provider activityProvider, Provider couponAnalyticsProvider, InstanceFactory fromProvider) {
        this.module = couponDetailModule;
        this.activityProvider = activityProvider;
        this.couponAnalyticsProvider = couponAnalyticsProvider;
        this.fromProvider = fromProvider;
    }

    @Override
    public final Object get() {
        CouponDetailModule couponDetailModule = this.module;
        Activity activity = this.activityProvider.get();
        CouponAnalytics couponAnalytics = this.couponAnalyticsProvider.get();
        String str = this.fromProvider.get();
        couponDetailModule.getClass();
        CouponDetailView2 couponDetailView2 = new CouponDetailView2((FragmentActivity) activity);
        // Set after construction, so the view holds both values before it is returned to the
        // injector.
        couponDetailView2.setCouponAnalytics(couponAnalytics);
        couponDetailView2.setFrom(str);
        return couponDetailView2;
    }
}
