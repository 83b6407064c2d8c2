/*
 * Stores favourite sale page ids in private shared preferences as a set of strings, converting
 * them to and from ints on every access.
 */
package app.helper

import android.content.Context
import favorite.FavoriteData
import loader.FavoriteListLoader

/** The member's favourite products (sale page ids), kept on the device. */
open class FavoriteHelper(context: Context) {
    private val prefs = context.getSharedPreferences("com.torlanix.favorite", Context.MODE_PRIVATE)

    /**
     * Entries that do not parse as ints are dropped, and a missing set reads as empty.
     */
    fun getFavorites(): Set<Int> = prefs.getStringSet(KEY, emptySet()).orEmpty().mapNotNull { it.toIntOrNull() }.toSet()

    /**
     * Read, change, write: adding an id that is already there, or removing one that is absent,
     * saves the same set.
     */
    fun addFavorite(salePageId: Int) = save(getFavorites() + salePageId)

    fun removeFavorite(salePageId: Int) = save(getFavorites() - salePageId)

    /** Keeps the favourites list read from the shop: its sale pages become the device's favourites; null (no answer) keeps them. */
    fun updateFavorites(list: List<FavoriteData>?) {
        list ?: return
        FavoriteListLoader.cached = list
        // The shop's list replaces the stored set rather than merging with it, and items without a
        // sale page id are skipped.
        save(list.mapNotNull { it.salePageId }.toSet())
    }

    private fun save(ids: Set<Int>) {
        prefs.edit().putStringSet(KEY, ids.map { it.toString() }.toSet()).apply()
    }

    private companion object {
        const val KEY = "salePageIds"
    }
}
