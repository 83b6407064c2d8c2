/*
 * Loads the trace list in the given scope. It reads the suggest-price setting, loads the favorite
 * list into the fragment's traceData, then runs the favorite-list query and collects its mapped
 * results into the fragment. If any step fails, the error is reported when enabled and the empty
 * view is shown. The progress bar is hidden whether the load succeeds or fails.
 */
package app.trace.salepage

import android.view.View
import com.torlanix.base.config.AppConfig
import com.torlanix.graphql.api.FavoriteListQuery
import com.torlanix.trace.TraceSalePageListFragment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import loader.FavoriteListLoader
import reporting.ErrorReporter
import network.QueryFlows
import productcard.ProductCardConfig

internal class TraceListLaunchLambda(
    private val reportErrors: Boolean,
    private val fragment: TraceSalePageListFragment,
) {

    /**
     * Returns once the coroutine is launched, and the load runs in that job, so failures never
     * reach the caller.
     */
    suspend operator fun invoke(scope: CoroutineScope) {
        scope.launch {
            try {
                val isDisplayPrice = ProductCardConfig(fragment.requireContext()).isSuggestPriceShowPrice

                val favoriteList = FavoriteListLoader().load()
                fragment.traceData.setTraceList(favoriteList)
                fragment.traceData.isShowSuggestPrice = isDisplayPrice
                val flowData = QueryFlows.query(FavoriteListQuery(AppConfig.shopId()))

                FavoriteTraceItemFlow(flowData).collect(
                    TraceListCollector(fragment),
                )
            } catch (e: Throwable) {
                if (reportErrors) {
                    ErrorReporter.report(e)
                }
                fragment.binding!!.emptyView.setVisibility(View.VISIBLE)
            } finally {
                fragment.binding!!.progressBar.setVisibility(View.GONE)
            }
        }
    }
}
