package eventmethod

/** The kinds of message a web page posts to the app's web view bridge. */
enum class TrackingMethod {
    /** Analytics events of the page (page views, orders). */
    Tracking,

    /** The page asks the app to act (a toast, a popup, a redirect). */
    TriggerApp,

    /** The page asks the app about itself (its version). */
    AppInfo,

    /** The page sets the app's screen around it (the header's back button, closing). */
    SetApp,
}
