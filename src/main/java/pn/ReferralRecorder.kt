/*
 * Stores the referral code and source in a private preferences file under separate keys. Each save
 * overwrites the value stored before it.
 */
package pn

import android.content.Context

/** Keeps the referral code and source the member came with, for the member's registration. */
class ReferralRecorder(context: Context) {
    private val prefs = context.getSharedPreferences("com.torlanix.referral", Context.MODE_PRIVATE)

    fun saveReferralCode(code: String) {
        // apply writes asynchronously, so the call returns before the value reaches disk.
        prefs.edit().putString(KEY_CODE, code).apply()
    }

    fun saveReferralSource(source: String) {
        prefs.edit().putString(KEY_SOURCE, source).apply()
    }

    private companion object {
        const val KEY_CODE = "com.torlanix.referral.code"
        const val KEY_SOURCE = "com.torlanix.referral.source"
    }
}
