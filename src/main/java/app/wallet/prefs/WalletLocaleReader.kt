/*
 * Reads the stored locale through the shared preferences repository.
 */
package app.wallet.prefs

import app.wallet.locale.LocaleValue

class WalletLocaleReader(
    private val preferences: WalletPreferences,
) {
    suspend fun getLocale(): LocaleValue? = preferences.repository.getLocale()
}
