package app.handlers

/** The action queue reached the forced login: the shop is used signed in, and no member is. */
object BrivaNorEvent
