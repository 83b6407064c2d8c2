/*
 * Names the search repository type for this package and exposes keyword trimming to Java as a
 * static method.
 */
package searchdata

/** The search's data, as the screen's factory names it. */
typealias SearchRepository = searchrepository.SearchRepository

object SearchKeywordHelper {
    /** The keyword as searched: without the spaces around it. */
    @JvmStatic
    fun toKeyword(keyword: String): String = searchrepository.formatKeyword(keyword)
}
