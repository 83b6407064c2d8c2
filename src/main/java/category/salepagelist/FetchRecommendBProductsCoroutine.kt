/*
 * Loads the B recommendation products: it first shows a loading B state with an empty result,
 * fetches through the shared state's B fetcher, pushes the products to the product repository,
 * then shows the fetched result. Any throwable, including one from the first view update, is
 * reported only when showError is true, and the view then gets a non-loading empty state.
 */
package category.salepagelist

import bp.RecommendProductsResult
import g5.ErrorReporter
import u6.RecommendBState

internal class FetchRecommendBProductsCoroutine(
    private val showError: Boolean,
    private val presenter: SalePageListPresenter,
) {
    private val recommendState = presenter.state

    suspend fun run() {
        try {
            presenter.view.updateRecommendBState(
                RecommendBState(
                    isLoading = true,
                    recommendWrapper = RecommendProductsResult()
                )
            )
            val result = recommendState.recommendBFetcher.fetch()

            presenter.productRepository.updateProducts(result.products)

            // Unlike the A path, the fetched result is passed to the view as is and is not stored
            // on the shared state.
            presenter.view.updateRecommendBState(
                RecommendBState(
                    isLoading = false,
                    recommendWrapper = result
                )
            )
        } catch (throwable: Throwable) {
            if (showError) {
                ErrorReporter.report(throwable)
            }

            presenter.view.updateRecommendBState(
                RecommendBState(
                    isLoading = false,
                    recommendWrapper = RecommendProductsResult()
                )
            )
        }
    }
}
