/*
 * Handles a loaded announcement result for the activity. It first marks announcements as loaded on
 * the activity's ActionController. A non-empty announcement list goes to AnnouncementLoader, which
 * queues an Announcement action when it reports one; an empty list removes a stored preference
 * key. Force-logout versions are parsed, sorted with the checker's comparator and scanned for the
 * first entry that the running app has reached but the last stored force-logout version has not. A
 * match stores its message and reports true through the checker's callback. Finally dispatchNext
 * runs so queued actions can go out once all other flags are set.
 */
package com.torlanix

import announcement.AnnouncementLoader
import announcement.AnnouncementPreferences
import announcement.ForceLogoutVersionChecker
import announcement.ForceLogoutVersionComparator
import announcement.ForceLogoutVersionEntry
import com.torlanix.base.config.AppConfig
import com.torlanix.utils.LogUtils
import services.ServiceLocator
import reactive.BaseObserver
import wrapper.AnnouncementWrapper

internal class AnnouncementObserver(private val activity: MainActivity) : BaseObserver<AnnouncementWrapper>() {
    override fun onNext(announcementWrapper: AnnouncementWrapper) {
        with(activity) {
            // This is set before any branch, so it is set even when both lists are empty.
            actionController.announcementLoaded = true

            if (announcementWrapper.announcements.isNotEmpty()) {
                // Loading starts at index 0 over the whole list. The lambda queues an action only
                // when hasAnnouncement is true.
                AnnouncementLoader(
                    AnnouncementPreferences(this),
                    { hasAnnouncement: Boolean ->
                        if (hasAnnouncement) {
                            actionController.addAction(ActionController.ActionType.Announcement)
                        }
                    },
                    actionController
                ).load(0, announcementWrapper.announcements)
            } else {
                // An empty announcement list removes this key from the announcement preferences.
                val editor = AnnouncementPreferences(this).preferences.edit()
                editor.remove("com.announcementsharepreferences.actions")
                editor.commit()
            }
            if (announcementWrapper.forceLogoutVersions.isNotEmpty()) {
                val checker = ForceLogoutVersionChecker(
                    this,
                    ServiceLocator.getInstance().getAppSettings(),
                    ForceLogoutVersionChecker.Callback { shouldLogout ->
                        if (shouldLogout) {
                            actionController.addAction(ActionController.ActionType.ForceLogout)
                        }
                    },
                    actionController
                )
                // The activity keeps a reference to this checker.
                forceLogoutVersionChecker = checker

                val versionEntries = ArrayList<ForceLogoutVersionEntry>()
                for (version in announcementWrapper.forceLogoutVersions) {
                    versionEntries.add(
                        ForceLogoutVersionEntry().apply {
                            this.version = version.Version
                            message = version.Message
                            // parsedVersion holds the numeric parts that both loops below compare.
                            parsedVersion = ForceLogoutVersionChecker.parseVersion(version.Version)
                        }
                    )
                }
                // Order matters because the scan takes the first entry that passes both loops.
                versionEntries.sortWith(ForceLogoutVersionComparator(checker))

                val appVersionName = AppConfig.getAppVersion()
                val lastVersionName = checker.settings.getForceLogoutVersion()
                val appVersion = ForceLogoutVersionChecker.parseVersion(appVersionName)
                val lastVersion = ForceLogoutVersionChecker.parseVersion(lastVersionName)
                LogUtils.log()

                // Pick the first entry not newer than this build and newer than the last handled version
                var matched: ForceLogoutVersionEntry? = null
                entries@ for (entry in versionEntries) {
                    LogUtils.log()
                    val entryVersion = entry.parsedVersion
                    val appSize = if (appVersion.size > entryVersion.size) appVersion.size else entryVersion.size
                    // Compares parts left to right, treating a missing part as 0. At the first
                    // difference, a lower app part skips the entry and a higher one passes it.
                    // Example: app 2.5 against entry 2.5.1 compares 0 with 1 in the third part, so
                    // the entry is skipped.
                    for (i in 0 until appSize) {
                        val current = if (ForceLogoutVersionChecker.isValidIndex(i, appVersion)) appVersion[i] else 0
                        val required = if (ForceLogoutVersionChecker.isValidIndex(i, entryVersion)) entryVersion[i] else 0
                        if (current == required) continue
                        if (current < required) continue@entries
                        break
                    }
                    val lastSize = if (lastVersion.size > entryVersion.size) lastVersion.size else entryVersion.size
                    // The entry must be strictly newer than the last handled version. Example:
                    // last 2.4 against entry 2.5 compares 4 with 5, so it matches. If every part
                    // is equal, or last is higher, the loop ends without a match and the scan
                    // moves to the next entry.
                    for (i in 0 until lastSize) {
                        val last = if (ForceLogoutVersionChecker.isValidIndex(i, lastVersion)) lastVersion[i] else 0
                        val required = if (ForceLogoutVersionChecker.isValidIndex(i, entryVersion)) entryVersion[i] else 0
                        if (last != required) {
                            if (last < required) {
                                LogUtils.log()
                                matched = entry
                                break@entries
                            }
                            break
                        }
                    }
                }

                val shouldLogout: Boolean
                if (matched != null) {
                    // The message is stored only when the checker has a controller, but
                    // shouldLogout is still true without one.
                    if (checker.actionController != null) {
                        ActionController.forceLogoutMessage = matched.message
                    }
                    shouldLogout = true
                } else {
                    shouldLogout = false
                }
                // When the callback is null, nothing is reported and no ForceLogout is queued from
                // here.
                checker.callback?.onResult(shouldLogout)
            }

            // This runs even when nothing was queued; dispatchNext returns early while any other
            // flag is still false.
            actionController.dispatchNext()
        }
    }
}
