package app.prefs

/** The app's preferences, as the multi-layer drawer's factory names them. */
typealias Prefs = prefs.AppPrefs
