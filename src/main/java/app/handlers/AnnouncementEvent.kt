package app.handlers

/** The action queue reached an announcement: the one to show, by id and code. */
data class AnnouncementEvent(val announcementId: Int, val announcementCode: String)
