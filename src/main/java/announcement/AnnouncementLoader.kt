/*
 * Scans announcements from index onward, skipping codes AnnouncementPreferences records as shown.
 * The first unshown one has its id and code stored in ActionController's static fields before
 * callback(true), so listeners can read them.
 */
package announcement

import com.torlanix.ActionController
import com.torlanix.data.model.announcement.Announcement

/**
 * Finds the first of the shop's announcements this device has not shown yet and hands it to the
 * action queue; callback is told whether there is one.
 */
class AnnouncementLoader(
    private val preferences: AnnouncementPreferences,
    private val callback: (Boolean) -> Unit,
    private val actionController: ActionController,
) {

    fun load(index: Int, announcements: List<Announcement>) {
        // An index past the end, or an empty list, means nothing is left to show.
        if (index >= announcements.size) {
            callback(false)
            return
        }
        val announcement = announcements[index]
        if (preferences.isShown(announcement.code)) {
            load(index + 1, announcements)
            return
        }
        ActionController.announcementId = announcement.id
        ActionController.announcementCode = announcement.code
        callback(true)
    }
}
