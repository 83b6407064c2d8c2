/*
 * Carries out one add to the basket for PromoteDetailFragment. The fragment shows its progress and
 * launches fetchSalePage; the presenter hides the progress, then either reports the failure or
 * hands the basket a product copy priced from the loaded page.
 */
package com.torlanix.module.promotion.ui.v3

import com.torlanix.data.model.salepagev2info.SalePageWrapper
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import promotion2.PromoteDetailRepo
import salepage.SalePageItem

/**
 * The promotion page's add to basket: loads the product's whole sale page, then puts qty pieces
 * at its current price in the basket; a failed load offers to try again (RetryClickListener).
 */
class PromoteDetailPresenter(val view: PromoteDetailFragment, val coroutineScope: CoroutineScope, val repo: PromoteDetailRepo) {

    suspend fun fetchSalePage(item: SalePageItem, qty: Int) {
        val wrapper = try {
            repo.fetchSalePageV2Info(item)
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            null
        }
        view.hideLoading()
        // A thrown error, a null answer and SalePageWrapper.EMPTY all count as failure; only
        // cancellation is rethrown, so the scope can end the coroutine.
        if (wrapper == null || wrapper == SalePageWrapper.EMPTY) return view.showSalePageFailed(item, qty)
        view.basket.addItem(item.salePage.copy(price = wrapper.price), qty)
    }
}
