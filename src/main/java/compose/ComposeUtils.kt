package compose

/** The compose helpers, as the design-cloud web page names them. */
typealias ComposeUtils = composeutils.ComposeUtils
