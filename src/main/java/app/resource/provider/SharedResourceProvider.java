/*
 * Gives the whole process one ResourceProvider through getInstance, which creates it lazily using
 * double-checked locking. Every method forwards to delegate, so delegate must be assigned before
 * any provider call is made.
 */
package app.resource.provider;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;

/**
 * Singleton that forwards every call to its delegate.
 */
public final class SharedResourceProvider implements ResourceProvider {
    /**
     * volatile makes the unlocked first check in getInstance see a fully constructed object rather
     * than a half-initialized one.
     */
    public static volatile SharedResourceProvider instance;

    /**
     * getInstance never sets this, so any forwarding call made before assignment throws
     * NullPointerException.
     */
    public ResourceProvider delegate;

    public static SharedResourceProvider getInstance() {
        if (instance == null) {
            synchronized (SharedResourceProvider.class) {
                // The second check stops two threads that both passed the first check from each
                // creating an instance.
                if (instance == null)
                    instance = new SharedResourceProvider();
            }
        }
        return instance;
    }

    @Override
    public final Resources getResources() {
        return delegate.getResources();
    }

    @Override
    public final Drawable getIcon() {
        return delegate.getIcon();
    }

    @Override
    public final Drawable getBanner() {
        return delegate.getBanner();
    }

    @Override
    public final Context getContext() {
        return delegate.getContext();
    }

    @Override
    public final String getAppName() {
        return delegate.getAppName();
    }
}
