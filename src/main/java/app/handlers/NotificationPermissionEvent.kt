package app.handlers

/** The action queue reached the request for the notification permission. */
object NotificationPermissionEvent
