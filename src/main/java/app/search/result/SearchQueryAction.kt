/*
 * Starts a search when query options arrive and ignores the options passed in. While the view
 * model is refreshing, it logs a refresh event with the current sort type name and defers to the
 * fragment's refresh. Otherwise it shows progress, marks the query as a re-search, sends
 * analytics, loads results and then starts a fast search.
 */
package app.search.result

import android.view.View
import client.ApiClient
import com.torlanix.search.result.SearchResultFragment
import analytics.Analytics

internal class SearchQueryAction(private val fragment: SearchResultFragment) : (QueryOptions) -> Unit {
    override fun invoke(state: QueryOptions) {
        if (fragment.viewModel().isRefreshing) {
            fragment.viewModel().postFaRefreshSalepageList(ApiClient(fragment.root.context).getSortTypeName())
            fragment.onRefresh()
            return
        }
        fragment.progressBar.value.visibility = View.VISIBLE
        // The threshold of 0.8 and the research flag are set on the view model's own options
        // before load reads them.
        fragment.viewModel().queryOptions.scoreThreshold = 0.8
        fragment.viewModel().queryOptions.isResearch = true
        // The same event id is passed to both the search event and the select-content event.
        val eventId = Analytics.newEventId()
        Analytics.getInstance().sendFbSearchEvent(fragment.context, fragment.searchType, eventId)
        fragment.viewModel().postFaSelectSearchContent(fragment.searchType, eventId)
        fragment.viewModel().load(LoadMode.NORMAL, fragment.isPreciseSearchEnabled())
        fragment.viewModel().onFastSearch(fragment.isPreciseSearchEnabled())
    }
}
