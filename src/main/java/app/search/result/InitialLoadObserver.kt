/*
 * Only a value of exactly 1 starts initial data loading and swaps the refresh list for the empty
 * layout. Null and all other values are ignored.
 */
package app.search.result

import android.view.View
import com.torlanix.search.result.SearchResultFragment

internal class InitialLoadObserver(private val fragment: SearchResultFragment) : (Int?) -> Unit {
    override fun invoke(it: Int?) {
        if (it == 1) {
            fragment.viewModel().initialData()

            fragment.emptyLayout.value.visibility = View.VISIBLE
            fragment.swipeRefresh?.visibility = View.GONE
        }
    }
}
