/*
 * Persists a locale by applying SetLocaleEdit through DataStore edit on the repository's store.
 */
package app.wallet.prefs

import androidx.datastore.preferences.core.edit
import app.wallet.locale.LocaleValue
import app.wallet.prefs.datastore.SetLocaleEdit

class WalletLocaleWriter(
    private val preferences: WalletPreferences,
) {
    suspend fun setLocale(locale: LocaleValue) {
        preferences.repository.dataStore.edit(SetLocaleEdit(locale))
    }
}
