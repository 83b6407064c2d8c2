package app.route

/** Puts a fragment route's fragment in the view of this id. */
typealias FragmentContainerConfig = routeargs.ContainerIdExtra
