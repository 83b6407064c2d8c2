/*
 * Fetches the next page of 20 smart-tag products for the view model's tag ids and current sort.
 * The new cards are appended to the list already held, and the combined list is posted as a
 * DialogEvent. isLoadingMore stays true for the whole call and is cleared in finally. On failure
 * the error is optionally reported and true is posted to loadingEvent.
 */
package app.tag

import androidx.lifecycle.MutableLiveData
import errors.ErrorReporter
import tagitem.TagCategoryItem

internal class LoadRangeCoroutine(
    private val reportErrors: Boolean,
    private val viewModel: TagCategoryViewModel
) {
    suspend fun run() {
        try {
            viewModel.isLoadingMore = true
            val data = viewModel.repository.fetchSmartTagData(
                tagIds = viewModel.tagIds,
                sort = viewModel.currentSort().orderType,
                page = viewModel.nextPage,
                pageSize = 20
            )
            val productInfo = data?.smartTag?.page?.productInfo
            // When the response has no next page, or no product info at all, nextPage becomes 0.
            viewModel.nextPage = productInfo?.paging?.next ?: 0
            val concreteProductItems = viewModel.toProductCardItems(productInfo)
            viewModel.updateProducts(concreteProductItems)

            // The code starts from the list already held, or an empty one if none is set, so each
            // page is added after the earlier pages rather than replacing them.
            val items = (viewModel.productItems.value as MutableLiveData<List<TagCategoryItem>>).value
                ?.toMutableList() ?: mutableListOf()
            items.addAll(concreteProductItems.map { TagCategoryItem(it) })
            val event = DialogEvent(items, null)
            viewModel.pageEvent.value.postValue(event)
        } catch (ex: Throwable) {
            if (reportErrors) {
                ErrorReporter.report(ex)
            }
            viewModel.loadingEvent.value.postValue(true)
        } finally {
            viewModel.isLoadingMore = false
        }
    }
}
