package lj

import determiner.RouteDeterminer

/** A determiner of the routing configs: the router's RouteDeterminer. */
typealias Determiner<T> = RouteDeterminer<T>
