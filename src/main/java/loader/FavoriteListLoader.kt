/*
 * Every instance reads the one list held in the companion, which stays empty until something
 * assigns it.
 */
package loader

import favorite.FavoriteData

/** The favourites list last read from the shop in this run of the app, shown while the list loads again. */
class FavoriteListLoader {
    fun load(): List<FavoriteData> = cached

    companion object {
        /**
         * Volatile, so a list assigned on one thread is seen by reads on other threads.
         */
        @Volatile
        var cached: List<FavoriteData> = emptyList()
    }
}
