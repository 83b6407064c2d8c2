/*
 * Dagger factory that returns a new NoOpCouponObserver on each get(); the app component caches it
 * as its single observer.
 */
package app.singleton;

import couponcore.CouponObserver;

import dagger.internal.Factory;

public final class NoOpObserverProvider implements Factory<CouponObserver> {
    public final AppModule module;

    public NoOpObserverProvider(AppModule module) {
        this.module = module;
    }

    @Override
    public final CouponObserver get() {
        return new NoOpCouponObserver();
    }
}
