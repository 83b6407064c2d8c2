package app.route.fragment

/** A fragment route's config: its tag and back stack. */
typealias FragmentConfigBuilder = fragmentinfo.FragmentConfigBuilder
