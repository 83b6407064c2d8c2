/*
 * Stand-in for the payments wallet SDK (served by no registry): the forgot-passcode flow's data.
 * A forgotten passcode is reset in two steps against the wallet server: an SMS code sent for it
 * (SystemErrorDismiss, the channel) and verified, whose grant then lets a new passcode be set
 * (LoginErrorMapper: the passcode, whether it is the confirmation, and the grant).
 */
package com.payments91app.sdk.wallet

import android.os.Bundle

/** The member a wallet session is of, under the names the app's pages give it. */
typealias UserSession = UserProfile
typealias WalletUser = UserProfile

/** The request for a forgot-passcode code: the channel it is sent on. */
data class SystemErrorDismiss(val channel: String)

/** The grant a verified code gave. */
data class ResetPasscodeErrorHandler(val code: String)

/** A new passcode for a grant: checked first (confirm false), then confirmed and set. */
data class LoginErrorMapper(val passcode: String, val confirm: Boolean, val grant: ResetPasscodeErrorHandler)

/** Where a verified forgot-passcode code leads: the new passcode's page, with the code's grant. */
class ForgetPasscodeDestination(val grantCode: String) {
    val arguments: Bundle get() = Bundle().apply { putString("grantCode", grantCode) }

    override fun toString(): String = "ForgetPasscodeDestination(grantCode=$grantCode)"
}
