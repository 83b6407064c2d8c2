package navigation

/** How a route's activity starts, under the name the coupon routes' configs use. */
typealias ActivityBuilder = ij.ActivityBuilder
