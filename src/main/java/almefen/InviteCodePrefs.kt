package almefen

import android.content.Context
import android.content.SharedPreferences
import app.thirdparty.auth.PreferenceDelegate

internal class InviteCodePrefs(context: Context) {

    /**
     * The prefs file opens lazily on first use of the flag. Nothing stored reads as false.
     */
    var isMGOEnabled: Boolean by run<PreferenceDelegate<Boolean>> {
        val prefs: SharedPreferences by lazy {
            context.getSharedPreferences("com.torlanix.invitecode.InviteCodeSharedPrefs", Context.MODE_PRIVATE)
        }
        PreferenceDelegate(prefs, "com.torlanix.invitecode.InviteCodeSharedPrefs.isMGOEnabled", false)
    }

    /** Whether the drawer shows the invite code entrance: while the shop's invite code (MGO) is on. */
    val isSidebarEntranceVisible: Boolean
        get() = isMGOEnabled

    /** Whether the member zone shows the invite code entrance: while the shop's invite code (MGO) is on. */
    val isBrivaNorEntranceEnabled: Boolean
        get() = isMGOEnabled
}
