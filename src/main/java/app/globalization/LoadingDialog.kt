/*
 * Holds a pending referral's id and type as strings, filled only by build() or show(). Before
 * either call, or when no referral is pending, c() and d() return null. The auth getters mirror
 * the letter methods.
 */
package app.globalization

import android.content.Context

/**
 * The referral a sign-in or registration carries to the shop: the referee the app was opened with
 * and has not recorded yet (ReferralPreferences). a() the referee's code, b() its shopping code,
 * c() its type, d() its id; null when there is none.
 */
class LoadingDialog(private val context: Context) {
    private var refereeId: String? = null
    private var refereeType: String? = null

    /** Reads the pending referral. */
    fun build(): LoadingDialog {
        val referral = ReferralPreferences(context)
        if (referral.hasPendingReferral) {
            // The stored Ints become strings, so an id of 42 is sent as "42".
            refereeId = referral.pendingReferralId.toString()
            refereeType = referral.pendingReferralType.toString()
        }
        return this
    }

    fun show(): LoadingDialog = build()

    fun a(): String? = null

    fun b(): String? = null

    fun c(): String? = refereeType

    fun d(): String? = refereeId

    /** The same referral under the names the phone sign-in sends it: d(), c(), a(), b(). */
    val authId: String? get() = d()
    val authKind: String? get() = c()
    val authCode: String? get() = a()
    val authValue: String? get() = b()
}
