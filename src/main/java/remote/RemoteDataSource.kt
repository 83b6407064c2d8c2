package remote

/** Where RemoteRepository's data comes from, as RemoteRepositoryProvider hands it on; no caller asks anything of it yet. */
interface RemoteDataSource
