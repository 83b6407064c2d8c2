/*
 * Fetches recommended products for the current keyword and publishes them. The steps run in order:
 * call on the category cache, convert the keyword, fetch remotely, save the products, then set the
 * product cache's value. Any throwable stops the remaining steps.
 */
package app.search.result

import errorreport.ErrorReporter
import livedata.LiveDataUtils
import searchdata.SearchKeywordHelper

// Coroutine body launched by SearchResultViewModel.fetchRecommendProducts; errors are reported only when reportErrors is set
class FetchRecommendProductsAction(
    private val reportErrors: Boolean,
    private val viewModel: SearchResultViewModel
) {
    suspend operator fun invoke() {
        try {
            LiveDataUtils.call(viewModel.categoryCache)
            val newKeyword = SearchKeywordHelper.toKeyword(viewModel.keywordSubject.value)
            val result = viewModel.repository.remote.fetchRecommendProducts(newKeyword)
            // Saving comes before publishing, so a failure while saving leaves the product cache
            // unchanged.
            viewModel.repository.saveProducts(result.products)
            viewModel.productCache.value.setValue(result)
        } catch (throwable: Throwable) {
            if (reportErrors) {
                ErrorReporter.report(throwable)
            }
        }
    }
}
