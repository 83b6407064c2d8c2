package app.factory;

import android.content.Context;

import app.coupon.offlineuse.CouponOfflineUseComponents;
import app.di.InstanceFactory;
import app.provider.InstanceProvider;
import app.singleton.ContextProvider;

/**
 * Builds offline-use coupon components from the provided Context.
 */
public final class ContextFactory implements InstanceFactory {

    public final InstanceProvider<Context> contextProvider;

    public ContextFactory(ContextProvider contextProvider) {
        this.contextProvider = contextProvider;
    }

    @Override
    public final Object get() {
        // A new CouponOfflineUseComponents is created on every call; nothing is cached.
        Context context = contextProvider.get();
        return new CouponOfflineUseComponents(context);
    }
}
