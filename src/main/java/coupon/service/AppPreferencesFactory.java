/*
 * Dagger factory whose get reads a Context from its provider on every call and returns a new
 * AppPreferences, caching nothing between calls.
 */
package coupon.service;

import android.content.Context;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class AppPreferencesFactory implements Factory {
    public final Provider<Context> contextProvider;

    public AppPreferencesFactory(Provider<Context> contextProvider) {
        super();
        this.contextProvider = contextProvider;
    }

    @Override
    public final Object get() {
        Context context = this.contextProvider.get();
        return new AppPreferences(context);
    }
}
