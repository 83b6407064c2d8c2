package app.prefs

import android.content.Context
import app.handlers.IdManager
import member.MemberProfile

/** What the device knows of its user: signed in or a guest, the device's id, and the last order's receiver. */
class PreferenceStore(private val context: Context) {
    private val prefs = context.getSharedPreferences("com.torlanix.preference.store", Context.MODE_PRIVATE)

    fun getMemberStatus(): String = if (MemberProfile(context).token.isNotEmpty()) "Member" else "Guest"

    fun getDeviceId(): String = IdManager().getGUID("com.torlanix.app.guid")

    var receiverName: String
        get() = prefs.getString("receiver.name", "").orEmpty()
        set(value) = prefs.edit().putString("receiver.name", value).apply()

    var receiverAddress: String
        get() = prefs.getString("receiver.address", "").orEmpty()
        set(value) = prefs.edit().putString("receiver.address", value).apply()

    /** The last page viewed, as its type, id and content source, for the staff board; empty before any. */
    var lastViewedPage: List<String>
        get() = prefs.getString("staffboard.page", null)?.split('\n').orEmpty()
        set(value) = prefs.edit().putString("staffboard.page", value.joinToString("\n")).apply()
}
