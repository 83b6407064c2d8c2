/*
 * Adds a favorite given its id as text; a null id, an id that does not parse as an Int, or a
 * missing app context makes it do nothing.
 */
package app.quasatra.ui

import app.helper.FavoriteHelper

internal object InsertFavCallback : (String?) -> Unit {
    override fun invoke(itemId: String?) {
        if (itemId != null) {
            val intValue = itemId.toIntOrNull()
            if (intValue != null) {
                val context = AppContextHolder.appContext
                val favoriteHelper = if (context != null) FavoriteHelper(context) else null
                favoriteHelper?.addFavorite(intValue)
            }
        }
    }
}
