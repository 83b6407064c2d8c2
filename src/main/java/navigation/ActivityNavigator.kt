package navigation

/** Opens a fragment screen in a screen of its own, under the name the promotion page imports. */
typealias ActivityNavigator = navigator.ActivityNavigator
