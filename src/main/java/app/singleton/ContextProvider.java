/*
 * Dagger factory that hands out the shared resource provider's context, and throws
 * NullPointerException with Dagger's message when that context is null.
 */
package app.singleton;

import android.content.Context;

import dagger.internal.Factory;

import app.resource.provider.SharedResourceProvider;

public final class ContextProvider implements Factory<Context> {
    public final AppModule module;

    public ContextProvider(AppModule module) {
        this.module = module;
    }

    @Override
    public final Context get() {
        Context context = SharedResourceProvider.getInstance().delegate.getContext();
        // The app component does not wrap this factory in DoubleCheck, so every get() reads the
        // delegate's context again.
        if (context == null) {
            throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
        }
        return context;
    }
}
