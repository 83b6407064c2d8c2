package routing

/** What a route config sets on its route, under the name the coupon routes' configs use. */
typealias InfoBuilder = cj.InfoBuilder
