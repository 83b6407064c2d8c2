package app.wallet.ui

/** An error dialog to show: its type and the server's message. */
class DialogEvent<T>(val type: T, val message: String?)
