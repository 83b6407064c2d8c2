package providers

/**
 * The module whose factories ([ModuleProvider], [RemoteRepositoryProvider]) make the default
 * service and the remote repository; it holds no state of its own.
 */
class ProvidersModule
