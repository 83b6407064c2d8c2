/*
 * Dagger factory whose get() reads a Context from the provider and returns a new
 * CouponOfflineUseComponents for it. No instance is cached, so each call builds a fresh one.
 */
package app.factory;

import android.content.Context;

import app.coupon.offlineuse.CouponOfflineUseComponents;
import dagger.internal.Factory;
import javax.inject.Provider;
import app.singleton.ContextProvider;

public final class ContextFactory implements Factory {

    public final Provider<Context> contextProvider;

    public ContextFactory(ContextProvider contextProvider) {
        this.contextProvider = contextProvider;
    }

    @Override
    public final Object get() {
        Context context = contextProvider.get();
        return new CouponOfflineUseComponents(context);
    }
}
