package app.navigator

/** Opens a fragment screen in a screen of its own, under the name the member settings form uses. */
typealias ActivityNavigator = navigator.ActivityNavigator
