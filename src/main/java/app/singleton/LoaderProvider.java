/*
 * Dagger factory that returns the MigrationPrefs singleton and throws NullPointerException when
 * getInstance() yields null.
 */
package app.singleton;

import dagger.internal.Factory;

import app.handlers.MigrationPrefs;

public final class LoaderProvider implements Factory<MigrationPrefs> {
    public final AppModule module;

    public LoaderProvider(AppModule module) {
        this.module = module;
    }

    @Override
    public final MigrationPrefs get() {
        MigrationPrefs prefs = MigrationPrefs.getInstance();
        // DoubleCheck in the parent caches only a returned value, so a throw here lets the next
        // get() try again.
        if (prefs == null) {
            throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
        }
        return prefs;
    }
}
