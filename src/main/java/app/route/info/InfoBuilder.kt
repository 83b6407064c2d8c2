package app.route.info

/** What a route config sets on its route. */
typealias InfoBuilder = cj.InfoBuilder
