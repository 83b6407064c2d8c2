package coupon.service;

import android.content.Context;

import binding.InstanceFactory;
import inject.InstanceProvider;

public final class AppPreferencesFactory implements InstanceFactory {
    public final InstanceProvider<Context> contextProvider;

    public AppPreferencesFactory(InstanceProvider<Context> contextProvider) {
        super();
        this.contextProvider = contextProvider;
    }

    /**
     * Builds a new AppPreferences per call from the context the provider returns at that moment.
     */
    @Override
    public final Object get() {
        Context context = this.contextProvider.get();
        return new AppPreferences(context);
    }
}
