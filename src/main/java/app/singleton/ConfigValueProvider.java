/*
 * Dagger factory that supplies the integer from AppConfig.getIntConfig(); the app component caches
 * it, so each component reads it only once.
 */
package app.singleton;

import com.torlanix.base.config.AppConfig;

import dagger.internal.Factory;

public final class ConfigValueProvider implements Factory<Integer> {
    public final AppModule module;

    public ConfigValueProvider(AppModule module) {
        this.module = module;
    }

    @Override
    public final Integer get() {
        return AppConfig.getIntConfig();
    }
}
