package wrapper

import com.torlanix.data.model.announcement.Announcement
import com.torlanix.data.model.announcement.ForceLogoutVersion

/** The shop's current announcements and the app versions that log members out. */
data class AnnouncementWrapper(
    val announcements: List<Announcement> = emptyList(),
    val forceLogoutVersions: List<ForceLogoutVersion> = emptyList(),
)
