package listeners

/** A dialog's button that only closes it: app.quasatra.ui.DismissListener, under the name the notifications' mark-all-read question uses. */
typealias DialogDismissListener = app.quasatra.ui.DismissListener
