/*
 * Reads and writes small per-device values about the user. Member status is worked out on each
 * call from MemberProfile's token, and the device id comes from IdManager. The receiver, the last
 * order and the last viewed page live in one private SharedPreferences file. Every setter writes
 * with apply(), which queues the disk write. The last viewed page is stored as one newline-joined
 * string. A missing value reads back as an empty list, but a stored empty list reads back as one
 * empty string.
 */
package app.prefs

import android.content.Context
import app.handlers.IdManager
import member.MemberProfile

/** What the device knows of its user: signed in or a guest, the device's id, and the last order's receiver. */
class PreferenceStore(private val context: Context) {
    private val prefs = context.getSharedPreferences("com.torlanix.preference.store", Context.MODE_PRIVATE)

    /**
     * Gives "Member" exactly when the token is non-empty. A new MemberProfile is built on each
     * call, so a sign-in or sign-out shows at the next call.
     */
    fun getMemberStatus(): String = if (MemberProfile(context).token.isNotEmpty()) "Member" else "Guest"

    fun getDeviceId(): String = IdManager().getGUID("com.torlanix.app.guid")

    var receiverName: String
        get() = prefs.getString("receiver.name", "").orEmpty()
        set(value) = prefs.edit().putString("receiver.name", value).apply()

    var receiverAddress: String
        get() = prefs.getString("receiver.address", "").orEmpty()
        set(value) = prefs.edit().putString("receiver.address", value).apply()

    /** The order the web checkout placed last, and where it came from (cleared once it is paid). */
    var lastOrderId: String
        get() = prefs.getString("last.order.id", "").orEmpty()
        set(value) = prefs.edit().putString("last.order.id", value).apply()

    var lastOrderSource: String
        get() = prefs.getString("last.order.source", "").orEmpty()
        set(value) = prefs.edit().putString("last.order.source", value).apply()

    /** The last page viewed, as its type, id and content source, for the staff board; empty before any. */
    var lastViewedPage: List<String>
        get() = prefs.getString("staffboard.page", null)?.split('\n').orEmpty()
        set(value) = prefs.edit().putString("staffboard.page", value.joinToString("\n")).apply()
}
