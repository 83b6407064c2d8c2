package app.helper

import android.content.Context

/** The member's favourite products (sale page ids), kept on the device. */
class FavoriteHelper(context: Context) {
    private val prefs = context.getSharedPreferences("com.torlanix.favorite", Context.MODE_PRIVATE)

    fun getFavorites(): Set<Int> = prefs.getStringSet(KEY, emptySet()).orEmpty().mapNotNull { it.toIntOrNull() }.toSet()

    fun addFavorite(salePageId: Int) = save(getFavorites() + salePageId)

    fun removeFavorite(salePageId: Int) = save(getFavorites() - salePageId)

    private fun save(ids: Set<Int>) {
        prefs.edit().putStringSet(KEY, ids.map { it.toString() }.toSet()).apply()
    }

    private companion object {
        const val KEY = "salePageIds"
    }
}
