/*
 * Maps hot-sale ranking rows to the theme home's items.
 */
package hotsale

import com.torlanix.graphql.api.hotsale.HotSaleRankingListQuery

/** A product of the hot-sale ranking, as the theme home shows it: its rank, sale page, title, picture and price. */
data class HotSaleItem(val rank: Int, val salePageId: Int, val title: String, val picUrl: String?, val price: Double) {
    /**
     * Rows without a sale page are dropped and unranked rows sort last; a missing rank becomes the
     * 1-based position after sorting, so ranks 2 and null both give 2, and a missing title or
     * price becomes empty or 0.0.
     */
    companion object {
        /** The ranking's products that have a sale page, best first. */
        fun fromRankingList(list: List<HotSaleRankingListQuery.HotSaleRankingList>): List<HotSaleItem> =
            list.filter { it.salePageId != null }.sortedBy { it.rank ?: Int.MAX_VALUE }.mapIndexed { index, item ->
                HotSaleItem(item.rank ?: index + 1, item.salePageId!!, item.title.orEmpty(), item.picUrl, item.price ?: 0.0)
            }
    }
}
