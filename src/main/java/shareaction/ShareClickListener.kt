package shareaction

/** Taps on a screen's share action. */
typealias ShareClickListener = app.sharemenu.ShareClickListener
