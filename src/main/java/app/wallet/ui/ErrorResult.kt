package app.wallet.ui

/** A refused wallet call as a page shows it: its error type and the server's detail, if any. */
class ErrorResult<T>(val type: T, val detail: String?)
