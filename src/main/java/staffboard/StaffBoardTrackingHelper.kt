/*
 * One call records one page view by page type, view id and content source, and each of these may
 * be null.
 */
package staffboard

/** Records the pages a visitor views, for the staff board's attribution of what its posts lead to. */
interface StaffBoardTrackingHelper {
    fun trackPage(pageTypeName: String?, viewId: String?, contentSource: String?)
}
