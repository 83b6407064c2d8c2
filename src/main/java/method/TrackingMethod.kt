package method

/** The web bridge's message kinds, as this package names them. */
typealias TrackingMethod = eventmethod.TrackingMethod
