/*
 * Fetches the A recommendation products through the presenter's shared state, keeps a copy of the
 * result there, pushes the products into the product repository and then shows a non-loading A
 * state built from the stored copy. On any throwable it reports it only when showError is true.
 */
package category.salepagelist

import bp.RecommendProductsResult
import g5.ErrorReporter

internal class FetchRecommendAProductsCoroutine(
    private val showError: Boolean,
    private val presenter: SalePageListPresenter,
) {
    private val recommendState = presenter.state

    suspend fun run() {
        try {
            val result = recommendState.recommendAFetcher.fetch()

            recommendState.recommendResult = RecommendProductsResult(result.id, result.products, result.trackingInfo, result.requestId)
            presenter.productRepository.updateProducts(result.products)

            presenter.view.updateRecommendAState(
                presenter.buildRecommendAState(
                    isLoading = false,
                    recommendProductResult = recommendState.recommendResult
                )
            )
        } catch (throwable: Throwable) {
            if (showError) {
                ErrorReporter.report(throwable)
            }

            // This runs for every failure, reported or not, so the view still gets a final
            // non-loading A state with an empty result.
            presenter.view.updateRecommendAState(
                presenter.buildRecommendAState(
                    isLoading = false,
                    recommendProductResult = RecommendProductsResult()
                )
            )
        }
    }
}
