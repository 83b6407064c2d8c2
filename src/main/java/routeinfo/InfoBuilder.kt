package routeinfo

/** What a route config sets on its route, under the name the card screens' configs take it. */
typealias InfoBuilder = cj.InfoBuilder
