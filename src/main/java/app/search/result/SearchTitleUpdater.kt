/*
 * Sets the fragment title to the localized search title, a space, then the keyword. An empty
 * keyword leaves a trailing space.
 */
package app.search.result

import com.torlanix.search.result.SearchResultFragment
import app.handlers.StringResources

internal class SearchTitleUpdater(private val fragment: SearchResultFragment) : (String) -> Unit {
    override fun invoke(keyword: String) {
        val string = fragment.getString(StringResources.search_salepage_title) + " " + keyword
        fragment.setTitle(string)
    }
}
