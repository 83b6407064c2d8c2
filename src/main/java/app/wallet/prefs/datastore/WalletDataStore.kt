/*
 * Gives the app one shared preferences DataStore and the locale entry kept in it. getLocale reads
 * the current snapshot, and SetLocaleEdit writes the tag that LocaleValue.find later matches back.
 */
package app.wallet.prefs.datastore

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.stringPreferencesKey
import app.wallet.locale.LocaleValue
import java.io.File
import kotlinx.coroutines.flow.first

/**
 * Keyed by file and guarded by its own lock, so concurrent first reads create one store instead of
 * two over the same file.
 */
private val stores = HashMap<File, DataStore<Preferences>>()

/** The wallet's preferences file of this app; one DataStore a file, as DataStore requires. */
val Context.dataStore: DataStore<Preferences>
    get() = File(applicationContext.filesDir, "datastore/wallet.preferences_pb").let { file ->
        synchronized(stores) { stores.getOrPut(file) { PreferenceDataStoreFactory.create { file } } }
    }

private val localeKey = stringPreferencesKey("wallet.locale")

/** The wallet's stored preferences: the language it was last opened in. */
class PreferencesRepository(val dataStore: DataStore<Preferences>) {
    // first takes one snapshot. No stored tag, or an unknown one, gives null; a stored "EN-us"
    // gives EN_US.
    suspend fun getLocale(): LocaleValue? = LocaleValue.find(dataStore.data.first()[localeKey])
}

/** Stores locale as the wallet's language. */
class SetLocaleEdit(private val locale: LocaleValue) : suspend (MutablePreferences) -> Unit {
    override suspend fun invoke(preferences: MutablePreferences) {
        preferences[localeKey] = locale.tag
    }
}
