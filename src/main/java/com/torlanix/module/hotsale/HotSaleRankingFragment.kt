/*
 * Loads the shop's weekly hot-sale ranking with a GraphQL query once the view exists, and lists it
 * as numbered product cards. The result is cleaned first: entries without a sale page are dropped
 * and the rest are ordered by rank. Then the progress bar is hidden and the rows are added. row
 * builds each card, ties it to the view lifecycle and makes a tap open the product page by sale
 * page id. A failed query is reported and treated as an empty ranking.
 */
package com.torlanix.module.hotsale

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import app.productcard.ProductCardViewAttr
import com.torlanix.R
import com.torlanix.base.config.AppConfig
import com.torlanix.data.model.cms.model.data.CmsProductCardEdge
import com.torlanix.graphql.api.hotsale.HotSaleRankingListQuery
import com.torlanix.nineyirouter.RouterHelper
import com.torlanix.productcard.view.ProductCardGridView
import image.ImageUrlHelper
import kotlinx.coroutines.launch
import network.GraphQLQueries
import productcard.ProductCardItem
import reporting.ErrorReporter
import routes.RouteNames

/** The shop's weekly hot-sale ranking: its products in rank order, each a card that opens its product; empty when the shop has none. */
class HotSaleRankingFragment : Fragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_hot_sale_ranking, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val list = view.findViewById<LinearLayout>(R.id.hot_sale_list)
        val empty = view.findViewById<TextView>(R.id.hot_sale_empty)
        val progress = view.findViewById<ProgressBar>(R.id.hot_sale_progress)
        viewLifecycleOwner.lifecycleScope.launch {
            // Entries without salePageId are dropped because row needs one, and missing ranks sort
            // last; for example, ranks 3, null, 1 become 1, 3, null.
            val ranking = try {
                // Asks for RANKING_SIZE entries of the weekly ranking of the configured shop.
                GraphQLQueries.query(HotSaleRankingListQuery(AppConfig.getShopId(), RANKING_SIZE, "weekly"))?.data?.hotSaleRankingList
            } catch (e: Exception) {
                // The error is reported and then treated like no data, so the page shows its empty
                // text instead of failing.
                ErrorReporter.report(e)
                null
            }.orEmpty().filter { it.salePageId != null }.sortedBy { it.rank ?: Int.MAX_VALUE }
            progress.visibility = View.GONE
            empty.visibility = if (ranking.isEmpty()) View.VISIBLE else View.GONE
            // The displayed number comes from the position after sorting, not from the server
            // rank, so ranks 2, 5 and 9 still display as 1, 2, 3.
            ranking.forEachIndexed { index, item -> list.addView(row(index + 1, item)) }
        }
    }

    private fun row(rank: Int, item: HotSaleRankingListQuery.HotSaleRankingList): View {
        // Inflated with no parent, so the layout attributes on the row layout's root are ignored.
        val row = layoutInflater.inflate(R.layout.item_hot_sale_ranking, null)
        row.findViewById<TextView>(R.id.hot_sale_rank).text = rank.toString()
        val card = ProductCardGridView(requireContext())
        row.findViewById<ViewGroup>(R.id.hot_sale_card).addView(card)
        // The card observes the view's lifecycle, so it follows the fragment's view rather than
        // the fragment.
        viewLifecycleOwner.lifecycle.addObserver(card)
        // The !! cannot fail because entries without salePageId were filtered out before rows are
        // built; missing prices become zero.
        val product = ProductCardItem(
            salePageId = item.salePageId!!,
            title = item.title.orEmpty(),
            multiplePicUrls = emptyList(),
            singlePicUrl = item.picUrl?.let { ImageUrlHelper.toImageUrl(it) }.orEmpty(),
            price = (item.price ?: 0.0).toBigDecimal(),
            suggestPrice = (item.suggestPrice ?: 0.0).toBigDecimal(),
            isSoldOut = false,
            isComingSoon = false,
        )
        card.bind(product, ProductCardViewAttr(true, true, CmsProductCardEdge(card.viewOption.imageRatio)))
        // A tap opens the product page with salePageId passed as an int extra.
        card.itemViewClickListener = {
            RouterHelper.build(RouteNames.routingProductPageActivity).also { it.extras.putInt("salePageId", product.salePageId) }.navigate(requireContext(), null)
        }
        return row
    }

    private companion object {
        /** How many products the ranking shows. */
        const val RANKING_SIZE = 10
    }
}
