/*
 * Supplies two auth cookies for the app's current domain, reading the tokens from stored auth
 * preferences each time it is invoked.
 */
package app.quasatra.ui

import app.prefs.AuthPrefs
import com.quasatra.app.morpheus.QuasaTraApp
import com.quasatra.app.morpheus.model.cookie.DCCookie

internal class AuthCookiesProvider(
    private val app: QuasaTraApp
) : () -> List<DCCookie> {

    override fun invoke(): List<DCCookie> {
        val context = AppContextHolder.appContext
        val prefs = if (context != null) AuthPrefs.from(context) else null
        // Without an app context there are no prefs, so no cookies are returned; a missing token
        // still yields a cookie with an empty value.
        return if (prefs != null) {
            listOf(
                DCCookie(
                    name = "AUTH",
                    value = prefs.getAuthToken() ?: "",
                    domain = app.appGlobal.currentDomain
                ),
                DCCookie(
                    name = "uAUTH",
                    value = prefs.getUAuthToken() ?: "",
                    domain = app.appGlobal.currentDomain
                )
            )
        } else {
            emptyList()
        }
    }
}
