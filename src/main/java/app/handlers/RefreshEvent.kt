package app.handlers

/** The order reminder's turn in the main screen's popup queue: it shows again in its last state. */
object RefreshEvent
