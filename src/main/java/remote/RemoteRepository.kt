package remote

/** The repository over dataSource that ProvidersModule's RemoteRepositoryProvider makes. */
class RemoteRepository(val dataSource: RemoteDataSource)
