package preference

/** What the device knows of its user, as the design-cloud web page names it. */
typealias PreferenceStore = app.prefs.PreferenceStore
