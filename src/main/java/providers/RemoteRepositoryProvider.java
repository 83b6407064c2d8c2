/*
 * Provider that builds a new RemoteRepository on each get call. It pulls a RemoteDataSource from
 * another provider and checks that the module is non-null.
 */
package providers;

import java.util.Objects;

import remote.RemoteDataSource;
import remote.RemoteRepository;

public final class RemoteRepositoryProvider implements bs.b_2 {
    public final hs.a_2<RemoteDataSource> dependencyProvider;
    public final ProvidersModule module;

    public RemoteRepositoryProvider(ProvidersModule module, hs.a_2<RemoteDataSource> dependencyProvider) {
        this.module = module;
        this.dependencyProvider = dependencyProvider;
    }

    @Override
    public final Object get() {
        // The data source is fetched before the module check, so it is requested even when the
        // check then throws NullPointerException.
        RemoteDataSource dataSource = this.dependencyProvider.get();
        Objects.requireNonNull(this.module);
        return new RemoteRepository(dataSource);
    }
}
