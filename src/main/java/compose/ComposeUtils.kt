package compose

/** The app's Compose helpers, under the name the search's results and the design-cloud web page use. */
typealias ComposeUtils = composeutils.ComposeUtils
