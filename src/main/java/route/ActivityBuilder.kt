package route

/** How a route starts its activity, under the name the scanner's route configs take it. */
typealias ActivityBuilder = ij.ActivityBuilder
