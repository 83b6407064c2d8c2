/*
 * Stores the chosen sort option on the fragment and shows its string resource as the title text. A
 * null option is stored first, then the !! throws.
 */
package app.search.result

import com.torlanix.search.result.SearchResultFragment
import sort.SortOption

internal class SortOptionUpdater(private val fragment: SearchResultFragment) : (SortOption?) -> Unit {
    override fun invoke(option: SortOption?) {
        fragment.sortOption = option
        fragment.titleText.value.text = fragment.getString(option!!.resourceId)
    }
}
