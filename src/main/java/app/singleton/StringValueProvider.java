/*
 * Dagger factory for the string from AppConfig.getStringConfig(); it throws NullPointerException
 * with Dagger's message when that string is null, and the app component caches it once per
 * component.
 */
package app.singleton;

import com.torlanix.base.config.AppConfig;

import dagger.internal.Factory;

public final class StringValueProvider implements Factory<String> {
    public final AppModule module;

    public StringValueProvider(AppModule module) {
        this.module = module;
    }

    @Override
    public final String get() {
        String value = AppConfig.getStringConfig();
        if (value == null) {
            throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
        }
        return value;
    }
}
