package routing

/** Routes built from a bundle and a route name, as the toolbox's listeners name the builder. */
typealias BundleRouter = navigation.BundleRouter
