package dialog

/** The forgotten-card pages' dialogs: the app's common dialog. */
typealias DialogUtils = app.dialog.CommonDialog
