package routeargs

/** The fragment container's id of a route, under the name the forgotten-card pages use. */
typealias ContainerIdArg = ContainerIdExtra
