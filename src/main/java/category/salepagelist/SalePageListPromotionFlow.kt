/*
 * Adapts the remote config source of shop category promotion data into a flow of promotion item
 * lists. For each source result it emits one list built from the non-null promotion entries, or an
 * empty list when the category or its list is null. Emission happens inside the source's collect,
 * so lists arrive in the source's order.
 */
package category.salepagelist

import com.torlanix.graphql.api.salePageList.Android_getShopCategoryPromotionQuery
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import sm.RemoteConfigFlowSource
import y8.PromotionItem

class SalePageListPromotionFlow(
    private val source: RemoteConfigFlowSource<Android_getShopCategoryPromotionQuery.Data>,
) : Flow<List<PromotionItem>> {

    override suspend fun collect(collector: FlowCollector<List<PromotionItem>>) {
        source.collect { result ->
            val shopCategory = result.shopCategory
            val promotionList = shopCategory?.promotionList
            val promotions = if (promotionList != null) {
                promotionList.filterNotNull().map { it.toString(); PromotionItem(it.fragments.promotion) }
            } else {
                emptyList()
            }
            collector.emit(promotions)
        }
    }
}
