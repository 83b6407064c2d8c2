/*
 * Dagger factory that builds CouponHomePrefs around the shared preferences PreferenceUtils returns
 * for the current context.
 */
package app.singleton;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

import prefs.CouponHomePrefs;

import storage.PreferenceUtils;

public final class RenroVexPrefsProvider implements Factory<CouponHomePrefs> {
    public final Provider<Context> contextProvider;
    public final AppModule module;

    public RenroVexPrefsProvider(AppModule module, ContextProvider contextProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
    }

    @Override
    public final CouponHomePrefs get() {
        // The context is fetched on each get(), and ContextProvider throws before any prefs are
        // made if the context is null.
        Context context = contextProvider.get();
        CouponHomePrefs prefs = new CouponHomePrefs();
        prefs.preferences = PreferenceUtils.getPreferences(context);
        return prefs;
    }
}
