/*
 * Dagger factory whose get() asks the provider for a Context and builds a new CouponOfflineUseRepo
 * from it. Nothing is cached, so each call returns a fresh repo.
 */
package app.factory;

import android.content.Context;

import app.coupon.offlineuse.CouponOfflineUseRepo;
import dagger.internal.Factory;
import javax.inject.Provider;
import app.singleton.ContextProvider;
import app.storage.LocalStorage;

public final class ContextClientFactory implements Factory {

    public final Provider<Context> contextProvider;

    public ContextClientFactory(ContextProvider contextProvider) {
        this.contextProvider = contextProvider;
    }

    @Override
    public final Object get() {
        final Context context = this.contextProvider.get();
        // The same Context is used for the LocalStorage and for the repo, so both point at one
        // instance.
        return new CouponOfflineUseRepo(new LocalStorage(context), context);
    }
}
