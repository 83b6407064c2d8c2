/*
 * Dagger factory that makes a new LogSink on each get(); the app component caches it, so one sink
 * serves that component.
 */
package app.singleton;

import coupon.service.CouponAnalytics;

import dagger.internal.Factory;

public final class LogSinkProvider implements Factory<CouponAnalytics> {
    public final AppModule module;

    public LogSinkProvider(AppModule module) {
        this.module = module;
    }

    @Override
    public final CouponAnalytics get() {
        return new LogSink();
    }
}
