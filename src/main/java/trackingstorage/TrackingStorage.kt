/*
 * Records each tracked page for the staff board by overwriting a single stored list.
 */
package trackingstorage

import app.prefs.PreferenceStore
import staffboard.StaffBoardTrackingHelper

/** Keeps the last page the visitor viewed in the device's preference store, for the staff board's attribution. */
class TrackingStorage(private val store: PreferenceStore) : StaffBoardTrackingHelper {
    override fun trackPage(pageTypeName: String?, viewId: String?, contentSource: String?) {
        // Nulls become empty strings, so the list always holds three entries in the same order:
        // type, view id, source.
        store.lastViewedPage = listOf(pageTypeName.orEmpty(), viewId.orEmpty(), contentSource.orEmpty())
    }
}
