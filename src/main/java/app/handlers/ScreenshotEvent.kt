package app.handlers

/** The action queue reached the request for screenshot detection. */
object ScreenshotEvent
