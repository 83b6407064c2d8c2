/*
 * Loads recommended products for the view model's tag ids, hands them to updateProducts, and
 * publishes a RecommendAItem that holds the result and the current recommend link. The value is
 * set directly rather than posted, so this must run on the main thread, where LiveData allows
 * setValue. On any failure it publishes an item with only isTryChange set to false.
 */
package app.tag

import androidx.lifecycle.MutableLiveData
import errors.ErrorReporter
import tagitem.RecommendAItem

internal class RecommendProductsCoroutine(
    private val reportErrors: Boolean,
    private val viewModel: TagCategoryViewModel
) {
    suspend fun run() {
        try {
            val liveData = viewModel.recommendAItemLiveData.value as MutableLiveData<RecommendAItem>
            val data = viewModel.repository.recommendSource.fetchRecommendProducts(viewModel.tagIds)
            viewModel.updateProducts(data.products)
            liveData.value = RecommendAItem(
                recommendBean = data,
                isTryChange = false,
                link = viewModel.repository.recommendSource.recommendLink.value
            )
        } catch (ex: Throwable) {
            if (reportErrors) {
                ErrorReporter.report(ex)
            }
            (viewModel.recommendAItemLiveData.value as MutableLiveData<RecommendAItem?>).value =
                RecommendAItem(isTryChange = false)
        }
    }
}
