/*
 * Wraps a PreferencesRepository over the Context's dataStore for the locale reader and writer.
 */
package app.wallet.prefs

import android.content.Context
import app.wallet.prefs.datastore.PreferencesRepository
import app.wallet.prefs.datastore.dataStore

class WalletPreferences(
    context: Context,
) {
    val repository = PreferencesRepository(context.dataStore)
}
