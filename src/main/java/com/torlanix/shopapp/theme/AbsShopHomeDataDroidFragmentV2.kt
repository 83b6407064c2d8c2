/*
 * Builds the theme home's rows and hands them to a subclass. loadHome asks the GraphQL server for
 * the shop's hot-sale ranking and lets HotSaleFallbackFunction replace a failed answer. It then
 * passes the answer to HotSaleRankingFunction, which is given this fragment and yields the home's
 * data. buildRows turns that data's template components into rows, and showHome, which the
 * subclass implements, shows them. buildRows takes ranking entries only from the public
 * hotSaleItems field, so the ranking row appears only if that field holds items when rows are
 * built. The subscription lives in disposables until onDestroy.
 */
package com.torlanix.shopapp.theme

import androidx.fragment.app.Fragment
import app.home.hotsale.HomeComponentBuilder
import app.home.hotsale.HotSaleFallbackFunction
import app.home.hotsale.HotSaleRankingFunction
import app.home.hotsale.SpRcmdCatOfficialFilter
import com.torlanix.R
import com.torlanix.base.config.AppConfig
import com.torlanix.data.model.shopapp.home.ShopHomeData
import com.torlanix.graphql.api.hotsale.HotSaleRankingListQuery
import com.torlanix.layout.LayoutCallback
import com.torlanix.retrofit.TorlaNixApiClient
import component.ComponentItemFactory
import graphql.QueryResponse
import homeitems.ComponentRowItem
import homeitems.HeaderItem
import homeitems.HomeItem
import homeitems.HotSaleRankingItem
import homeitems.PromotionItem
import hotsale.HotSaleItem
import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import io.reactivex.disposables.CompositeDisposable
import network.GraphQLQueries
import reporting.ErrorReporter

/**
 * The base of the shop's theme home: it loads the week's hot-sale ranking (a failed one leaves the
 * home without it, [HotSaleFallbackFunction]), then the home's data ([getShopHomeDataFlowable]),
 * and lays the template's components out as rows: the e-coupon and promotion flipper, the
 * ranking, the components' layout pictures ([HomeComponentBuilder]), the recommended categories
 * under their title; and whether the template has an info module block.
 */
abstract class AbsShopHomeDataDroidFragmentV2 : Fragment(), LayoutCallback {
    /** The week's hot-sale ranking, once it came. */
    @JvmField
    var hotSaleItems: List<HotSaleItem> = emptyList()

    /**
     * Holds the home's subscriptions so onDestroy can drop them. clear() is used rather than
     * dispose(), so the container could still take a new subscription afterwards.
     */
    private val disposables = CompositeDisposable()

    /** The home's data, asked when subscribed. */
    abstract fun getShopHomeDataFlowable(): Flowable<ShopHomeData>

    /** Shows rows, and the info module block when hasInfoModule. */
    abstract fun showHome(rows: List<HomeItem>, hasInfoModule: Boolean)

    /**
     * Each call adds one more subscription. Calling it twice runs two loads, and both results
     * reach showHome.
     */
    fun loadHome() {
        // The query is fixed to this shop's id from AppConfig; the other two arguments go in as
        // they stand.
        val query = HotSaleRankingListQuery(AppConfig.getShopId(), 4, "weekly")
        // LATEST keeps only the newest answer when the consumer lags. Each answer is then
        // rewrapped into a QueryResponse built for the same query, carrying only its data.
        val ranking = GraphQLQueries.rxQuery(query).toFlowable(BackpressureStrategy.LATEST)
            .map { QueryResponse(QueryResponse.builder(query).also { builder -> builder.data = it.data }) }
        // onErrorResumeNext sits before flatMap, so it covers only the ranking request; errors
        // from the home's own flow go to ErrorReporter.report. A result is shown only while the
        // fragment has a view, so an answer arriving after onDestroyView is dropped.
        disposables.add(
            TorlaNixApiClient.request(ranking)
                .onErrorResumeNext(HotSaleFallbackFunction())
                .flatMap { @Suppress("UNCHECKED_CAST") (HotSaleRankingFunction(this).apply(it) as Flowable<ShopHomeData>) }
                .subscribe({ data ->
                    if (view != null) showHome(buildRows(data), data.Template?.Components.orEmpty().any { it.ComponentName == INFO_MODULE })
                }, ErrorReporter::report),
        )
    }

    /** The rows of the home's template components, in order. */
    fun buildRows(data: ShopHomeData): List<HomeItem> {
        // One builder carries the inputs for every component. Its items list grows across
        // components, so each component's rows are the slice it added.
        val builder = HomeComponentBuilder().apply {
            // Maps each layout data code to a copy of its data. With duplicate codes, associate
            // keeps the last one; a null LayoutData gives an empty map.
            layoutDataMap = HashMap(data.LayoutData.orEmpty().associate { it.Code to ArrayList(it.Data) })
            adCodes = ArrayList()
            items = ArrayList()
            coupons = ArrayList(data.ECoupons.orEmpty())
            promotions = ArrayList(data.Promotions.orEmpty())
            // This is the hotSaleItems list itself, not a copy.
            themeItems = hotSaleItems
        }
        // These are the codes of layout data that SpRcmdCatOfficialFilter accepts. A component
        // whose AdCode is among them gets the categories header.
        val categoryCodes = data.LayoutData.orEmpty().filter(SpRcmdCatOfficialFilter()::test).map { it.Code }
        val rows = ArrayList<HomeItem>()
        // Components are walked in template order; a null template or component list gives no rows
        // at all.
        data.Template?.Components.orEmpty().forEachIndexed { index, component ->
            builder.index = index
            // index and component are set before each component, so addComponentItems sees the
            // current one.
            builder.component = component
            when (component.ComponentName) {
                // A flipper row is added for each PromotionFlipper component, but only if there is
                // at least one coupon or promotion. Both lists go in even when one of them is
                // empty.
                PROMOTION_FLIPPER -> if (builder.coupons.isNotEmpty() || builder.promotions.isNotEmpty()) {
                    rows += PromotionItem(PromotionItem.Data(PromotionItem.Content(builder.coupons, builder.promotions)))
                }
                // With hotSaleItems still empty, for example before any ranking has come, this
                // component adds no row.
                HOT_SALE_RANKING -> if (builder.themeItems.isNotEmpty()) rows += HotSaleRankingItem(builder.themeItems)
                // The info module adds no row; loadHome reports its presence to showHome as a
                // separate flag.
                INFO_MODULE -> Unit
                else -> {
                    // Marks where this component's items start in the shared list. For example, if
                    // earlier components added 3 items and this one adds 2, first is 3 and drop(3)
                    // yields just the 2 new ones.
                    val first = builder.items.size
                    builder.addComponentItems(ComponentItemFactory.of(component.ComponentName), component, builder.layoutDataMap)
                    // The header goes before the component's pictures, and only if it added at
                    // least one. That way an empty category component leaves no lone title.
                    if (builder.items.size > first && component.AdCode in categoryCodes) rows += HeaderItem(getString(R.string.theme_home_categories))
                    builder.items.drop(first).mapTo(rows, ::ComponentRowItem)
                }
            }
        }
        return rows
    }

    override fun onDestroy() {
        // Clearing before super.onDestroy disposes the load, so a late answer never builds rows
        // for a destroyed fragment.
        disposables.clear()
        super.onDestroy()
    }

    /**
     * Names matched against each component's ComponentName; any other name is turned into picture
     * rows through ComponentItemFactory.
     */
    companion object {
        const val PROMOTION_FLIPPER = "PromotionFlipper"
        const val HOT_SALE_RANKING = "HotSaleRanking"
        const val INFO_MODULE = "InfoModule"
    }
}
