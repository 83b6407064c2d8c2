/*
 * Each property reads and writes its own key of one private preferences file through
 * PreferenceDelegate, with false, -1, -1 and 0L passed as the defaults. LoadingDialog reads the
 * flag, the id and the type.
 */
package app.globalization

import android.content.Context
import app.thirdparty.auth.PreferenceDelegate

/** A referral the app was opened with and has not recorded at the shop yet: the referee's id and type, and when it came. */
class ReferralPreferences(context: Context) {
    private val prefs = context.getSharedPreferences("com.torlanix.referral.pending", Context.MODE_PRIVATE)

    var hasPendingReferral: Boolean by PreferenceDelegate(prefs, "hasPendingReferral", false)

    var pendingReferralId: Int by PreferenceDelegate(prefs, "pendingReferralId", -1)

    var pendingReferralType: Int by PreferenceDelegate(prefs, "pendingReferralType", -1)

    var pendingReferralTime: Long by PreferenceDelegate(prefs, "pendingReferralTime", 0L)
}
