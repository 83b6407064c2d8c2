/*
 * Provider whose get builds a new DefaultService on every call. It first checks that the module it
 * was given is non-null.
 */
package providers;

import java.util.Objects;

import service.DefaultService;

public final class ModuleProvider implements bs.b_2 {
    public final ProvidersModule module;

    public ModuleProvider(ProvidersModule module) {
        this.module = module;
    }

    @Override
    public final Object get() {
        ProvidersModule providersModule = this.module;
        // Fails fast with NullPointerException if the provider was built with a null module.
        Objects.requireNonNull(providersModule);
        return new DefaultService();
    }
}
