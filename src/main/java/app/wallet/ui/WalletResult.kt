/*
 * Carries a wallet flow's outcome, a type name and an optional URL, back to the launcher of the
 * wallet screen as activity result extras.
 */
package app.wallet.ui

import android.app.Activity
import android.content.Intent
import com.payments91app.sdk.wallet.WalletActivity

/**
 * What a wallet flow ends with: its type, a WalletResultType name matched ignoring case (e.g.
 * "Redirect", "DuplicatedLogin", "PayResultSuccess"), and for a redirect the URL to open.
 */
open class WalletResult(val type: String, val url: String = "") {

    /** The flow could not run. */
    class Fail : WalletResult("PayResultFail")

    override fun toString(): String = "WalletResult(type=$type, url=$url)"

    companion object {
        /** The result of a flow that ended with this result code. */
        fun fromCode(code: String): WalletResult = WalletResult(code)
    }
}

/** Ends the wallet screen with result, the answer its launcher reads (WalletActivityContract). */
fun navigateToResult(activity: Activity, result: WalletResult) {
    // RESULT_OK is used for every result, Fail included; the launcher tells outcomes apart by the
    // RESULT_TYPE extra. url stays empty unless it was set, as with fromCode and Fail.
    activity.setResult(Activity.RESULT_OK, Intent().putExtra(WalletActivity.RESULT_TYPE, result.type).putExtra(WalletActivity.RESULT_URL, result.url))
    // setResult has to come before finish for the result to reach the launcher.
    activity.finish()
}

/** The wallet screen's answer to its launcher, read by ActivityResultForwarder; null when it gives none. */
typealias ActivityResultData = WalletResult?
