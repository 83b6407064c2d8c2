/*
 * Coupon analytics sink that forwards each logged event name to Analytics.track.
 */
package app.singleton;

import analytics.Analytics;

import coupon.service.CouponAnalytics;

public final class LogSink implements CouponAnalytics {

    @Override
    public final void log(String event) {
        Analytics.Companion.getInstance();
        Analytics.track(event);
    }
}
