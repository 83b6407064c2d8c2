/*
 * Runs the initial or refresh load by combining the search filter flow with the sale page list
 * query. It updates presenter state through InitialLoadTransform and hands each combined result to
 * SalePageListCollector. A failure in either flow or in the collector ends the load.
 */
package category.salepagelist

import g5.ErrorReporter
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.combine

internal class InitialSalePageListLoadCoroutine(
    private val showError: Boolean,
    private val presenter: SalePageListPresenter,
    private val isRefresh: Boolean
) {
    private val recommendState = presenter.state

    suspend fun run() {
        try {
            val salePageFlow = recommendState.querySalePageList(presenter.categoryId, presenter.selectedCategoryId, isRefresh)

            // combine waits until both flows have emitted once, then reruns the transform whenever
            // either of them emits.
            val salePageListFlow = recommendState.querySearchFilters(presenter.categoryId)
                .toSalePageFilters()
                .catch {
                    throw it
                }.combine(salePageFlow, InitialLoadTransform(presenter)::transform)

            salePageListFlow.collect(SalePageListCollector(presenter))
        } catch (throwable: Throwable) {
            if (showError) {
                ErrorReporter.report(throwable)
            }
        }
    }
}
