package compose

/** Sets Compose content in the app's theme, as the search's results call it. */
typealias ComposeUtils = composeutils.ComposeUtils
