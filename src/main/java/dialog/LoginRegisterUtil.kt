/*
 * Reads the third-party auth switch from the per-context instance of ThirdPartyAuthSettings on
 * each call.
 */
package dialog

import android.content.Context
import app.thirdparty.auth.ThirdPartyAuthSettings

/** The sign-in and registration switches the welcome flow kept. */
object LoginRegisterUtil {
    @JvmStatic
    fun isThirdPartyAuthEnabled(context: Context): Boolean = ThirdPartyAuthSettings.getInstance(context).isThirdPartyAuthEnable
}
