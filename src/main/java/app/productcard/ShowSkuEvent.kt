/*
 * Payload for cartEvents: a sale page plus its nullable SalePageBrireDex and SpecChartData.
 */
package app.productcard

import com.torlanix.data.model.salepage.SalePageBrireDex
import com.torlanix.data.model.salepagev2info.SalePageWrapper
import com.torlanix.product.data.SpecChartData

internal data class ShowSkuEvent(
    val salePage: SalePageWrapper,
    val brireDexInfo: SalePageBrireDex?,
    val specChartData: SpecChartData?
)
