package app.coupon.detail;

import android.app.Activity;

import coupon.service.CouponAnalytics;

/**
 * Builds a new CouponDetailView2 for the supplied activity on each get call.
 */
public final class CouponDetailViewFactory implements bs.b_2 {
    public final CouponDetailModule         module;
    public final hs.a_2<Activity>        activityProvider;
    public final hs.a_2<CouponAnalytics> couponAnalyticsProvider;
    public final hs.a_2<String>                   fromProvider;

    public CouponDetailViewFactory(CouponDetailModule couponDetailModule, hs.a_2 activityProvider, hs.a_2 couponAnalyticsProvider, bs.c_2 fromProvider) {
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
        // Throws if the module is null.
        couponDetailModule.getClass();
        CouponDetailView2 couponDetailView2 = new CouponDetailView2(activity);
        // Analytics and source are set right after construction, before the view is returned.
        couponDetailView2.setCouponAnalytics(couponAnalytics);
        couponDetailView2.setFrom(str);
        return couponDetailView2;
    }
}
