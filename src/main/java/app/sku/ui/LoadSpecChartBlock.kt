/*
 * Run as a suspend block, publishes the size table's link and title to the view model, then sets
 * the SKU action to Enabled(false) when showLoading is set.
 */
package app.sku.ui

import com.torlanix.product.data.SpecChartData
import kotlinx.coroutines.CoroutineScope
import shoppingcart.SpecChartInfo

/** Opens the size table of the SKU sheet: its page, then stops the progress showLoading started. */
class LoadSpecChartBlock(
    private val showLoading: Boolean,
    private val viewModel: SkuOptionViewModel,
    private val specChart: SpecChartData,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // A null link is passed on as an empty string.
        viewModel.specChartInfo.value = SpecChartInfo(specChart.link.orEmpty(), specChart.title)
        if (showLoading) viewModel.skuAction.value = SkuAction.Enabled(false)
    }
}
