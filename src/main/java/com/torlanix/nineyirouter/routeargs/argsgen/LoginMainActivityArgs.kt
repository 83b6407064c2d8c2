/*
 * Packs the login screen's arguments into a Bundle with fixed keys, and reads them back with
 * defaults for anything missing.
 */
package com.torlanix.nineyirouter.routeargs.argsgen

import android.os.Bundle

/** Arguments of the login screen: the login type, the page to open afterwards and the request code. */
data class LoginMainActivityArgs(
    val loginType: String?,
    val redirectUrl: String?,
    val requestCode: Int,
) {
    fun toBundle(): Bundle = Bundle().apply {
        // Null strings are still written, as keys holding null.
        putString("loginType", loginType)
        putString("redirectUrl", redirectUrl)
        putInt("requestCode", requestCode)
    }

    companion object {
        /** The arguments the login screen was opened with; none gives no redirect and no request code. */
        @JvmStatic
        fun fromBundle(bundle: Bundle?): LoginMainActivityArgs =
            LoginMainActivityArgs(bundle?.getString("loginType"), bundle?.getString("redirectUrl"), bundle?.getInt("requestCode", -1) ?: -1)
    }
}
