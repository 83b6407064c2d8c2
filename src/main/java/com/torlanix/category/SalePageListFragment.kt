/*
 * Works as the view side of SalePageListPresenter: onViewCreated reads the arguments, builds the
 * adapter, chip controller and click listeners, observes the presenter's LiveData, and only then
 * calls presenter.start. The presenter then calls the SalePageListView methods, each of which
 * finds its views through root and replaces what it showed before. Filter and sort changes write
 * into the presenter and ask it to reload. The presenter is a ViewModel fetched per call, so it
 * and the state it holds outlive the view.
 */
package com.torlanix.category

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.compose.ui.platform.ComposeView
import androidx.core.view.isVisible
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.chips.collapse.ChipCollapseView
import app.chips.collapse.ChipListVisibilityHandler
import app.chips.collapse.CollapsibleChipController
import app.chips.collapse.FunctionObserverAdapter
import app.chips.collapse.SubCategoryWrapper
import app.salepage.list.CategoryBottomSheetOpener
import app.salepage.list.CategoryIdSelectListener
import app.salepage.list.CategoryProductClickListener
import app.salepage.list.ListLayoutMode
import app.salepage.list.SalePageOptionClickListener
import app.salepage.list.SalePageOrderClickListener
import app.salepage.list.SalePageOrderListener
import app.salepage.list.SalePageRefreshListener
import cardaction.ProductCardCallbacks
import category.salepagelist.SalePageFilterRouter
import category.salepagelist.SalePageListPresenter
import category.salepagelist.SalePageListView
import com.squareup.picasso.Picasso
import com.torlanix.R
import com.torlanix.base.router.args.SalePageListFragmentArgs
import com.torlanix.base.views.appcompat.RetrofitActionBarFragment
import com.torlanix.base.views.custom.ScrimView
import com.torlanix.category.ui.SmartTagView
import com.torlanix.data.model.layout.LayoutPicturePath
import com.torlanix.data.model.layout.LayoutTemplateData
import com.torlanix.graphql.api.Android_smartTagDataQuery
import composeutils.ComposeUtils
import linking.LinkOpener
import productcard.ProductCardItem
import productinfo.ProductInfo
import productlist.ViewType
import recommend.ui.RecommendProductStore
import recommendproduct.RecommendProductsResult
import recommendui.RecommendGridConfig
import recommendui.RecommendProductList
import routing.ShareHelper
import salepage.CardLayoutType
import salepage.filter.SalePageFilterCallback
import salepage.filter.SalePageListFilterInfo
import salepage.filter.SalePageListFilterOption
import salepage.ui.CardViewOptions
import salepagelist.SalepageListAdapter
import sort.SortOption
import u6.RecommendAState
import u6.RecommendBState
import vn.BannerAd
import y8.PromotionItem

/**
 * A category's page: its name, banners and promotions; buttons for the category sheet, the order
 * and the filter; the tags of its products (each opening its tag page) and its sub-categories as
 * chips (a tap opens the sub-category's page); then its products a page at a time, pulled down to
 * load again. A category with no products says so, above two rows of recommended products.
 * [SalePageListPresenter] loads it and tells it what to show.
 */
class SalePageListFragment : RetrofitActionBarFragment(), SalePageListView, SalePageFilterCallback {

    /** The category shown. */
    var categoryId = 0
        /**
         * Written only in onViewCreated, from the arguments; it is 0 until then, and
         * showCategoryHighlight compares against it.
         */
        private set

    /**
     * Read from the presenter on each access, so it is null or stale until the presenter has
     * loaded the category.
     */
    val categoryName: String? get() = getViewModel().categoryName

    /** The sub-categories the chips show. */
    val subCategories: LiveData<List<SubCategoryWrapper>> get() = getViewModel().subCategories

    /**
     * Set in onCreateView; every show method finds its views through it, so the presenter must not
     * call them before the view exists.
     */
    lateinit var root: View
        private set

    /**
     * Built in onViewCreated, so product clicks and sort changes must not come before it.
     */
    lateinit var salePageListAdapter: SalepageListAdapter
        private set

    /**
     * Holds the chip state that showSalePages fills and that tells CategoryIdSelectListener which
     * sub-category was tapped.
     */
    lateinit var chipController: CollapsibleChipController
        private set

    /** The orders the sort sheet offers. */
    var sortOrders: List<SortOption> = SortOption.listed()
        /**
         * Starts as every listed order; showCategoryOrder narrows it for a category that can't be
         * curated.
         */
        private set

    val orderByListener = SalePageOrderListener(this)

    /** More product tags for the filter sheet: none, the category's list gives them all. */
    override val filterCallback: SalePageFilterRouter? get() = null

    /**
     * Read from the presenter each time, so it always reflects the latest copy written by
     * onFilterOptionSelected.
     */
    override val filterInfo: SalePageListFilterInfo get() = getViewModel().filterInfo

    /**
     * Looked up on each access, so it needs root to be set.
     */
    private val refreshLayout get() = root.findViewById<SwipeRefreshLayout>(R.id.sale_page_list_refresh)

    /**
     * ViewModelProvider(this) hands back the same presenter for as long as the fragment's
     * ViewModel store lives, so every call in this class shares one presenter and its state.
     */
    fun getViewModel(): SalePageListPresenter = ViewModelProvider(this)[SalePageListPresenter::class.java]

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_sale_page_list, container, false).also { root = it }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val args = SalePageListFragmentArgs.fromBundle(requireArguments())
        // Set first because the highlight and the presenter both depend on it.
        categoryId = args.categoryId
        val presenter = getViewModel()
        // Gives the presenter its recommendation store, a ViewModel scoped to this fragment like
        // the presenter itself.
        presenter.productRepository = ViewModelProvider(this)[RecommendProductStore::class.java]
        // The click passes the product's index in the adapter's current products (-1 if it is no
        // longer there) together with its id and title.
        val open = ProductCardCallbacks(onItemClick = { _, product ->
            CategoryProductClickListener(this).onProductClick(salePageListAdapter.products.indexOf(product), ProductInfo(product.salePageId, product.title))
        })
        // Reaching the end of the list asks the presenter for the next page.
        salePageListAdapter = SalepageListAdapter(this, "category", open).apply { onLoadMore = { presenter.loadMore() } }
        view.findViewById<RecyclerView>(R.id.sale_page_list_list).let {
            it.adapter = salePageListAdapter
            // The adapter supplies the layout manager so that the columns match its layout mode;
            // showSortOptions rebuilds it the same way.
            it.layoutManager = salePageListAdapter.layoutManager(it)
        }
        refreshLayout.setOnRefreshListener(SalePageRefreshListener(this))
        view.findViewById<View>(R.id.sale_page_list_sort).setOnClickListener(SalePageOrderClickListener(this))
        view.findViewById<View>(R.id.sale_page_list_filter).setOnClickListener(SalePageOptionClickListener(this, 0))
        // The sheet opens on the category the presenter has selected, which may be a sub-category
        // rather than categoryId.
        view.findViewById<View>(R.id.sale_page_list_category).setOnClickListener { CategoryBottomSheetOpener(this)(presenter.selectedCategoryId) }
        // Combines the chip row, the scrim and a collapse view; a chip tap is handed to
        // CategoryIdSelectListener.
        chipController = CollapsibleChipController(
            view.findViewById(R.id.sale_page_list_chips), view.findViewById<ScrimView>(R.id.sale_page_list_scrim), ChipCollapseView(view.context),
        ).apply { chipState.onCategoryClick = CategoryIdSelectListener(this@SalePageListFragment) }
        // Each new sub-category list goes to a handler that decides whether the chip row shows.
        presenter.subCategories.observe(viewLifecycleOwner, FunctionObserverAdapter(ChipListVisibilityHandler(chipController)))
        // Each new page of items resets the empty state: the empty view shows only for an empty
        // list, with its title and without the error text, undoing showErrorMessage.
        presenter.salePageItems.observe(viewLifecycleOwner) { items ->
            salePageListAdapter.setItems(items)
            root.findViewById<View>(R.id.sale_page_list_empty).isVisible = items.isEmpty()
            root.findViewById<View>(R.id.sale_page_list_empty_title).isVisible = true
            root.findViewById<View>(R.id.sale_page_list_error).isVisible = false
        }
        // Called last, so the adapter, the chips and the observers exist before the presenter's
        // first callback.
        presenter.start(this, categoryId, args.orderBy, args.keyword)
    }

    /** The filter sheet's filter: the products again under it. */
    override fun onFilterOptionSelected(salePageListFilterOption: SalePageListFilterOption) {
        val presenter = getViewModel()
        // The new option is kept twice: as the presenter's request parameters, and inside
        // filterInfo for the filter sheet.
        presenter.selectedFilterParams = salePageListFilterOption
        // The stored option takes everything from the new one except searchFilters, which keeps
        // those of the previous selection.
        presenter.filterInfo = presenter.filterInfo.copy(
            selectedSalePageListFilterOption = salePageListFilterOption.copy(searchFilters = presenter.filterInfo.selectedSalePageListFilterOption.searchFilters),
        )
        // Reloads from the first page under the new filter.
        presenter.reload()
    }

    /** Shows the sub-categories as chips. */
    override fun showSalePages(subCategoryCount: Int, subCategories: ArrayList<*>) {
        // Anything that isn't a SubCategoryWrapper is dropped.
        val chips = subCategories.filterIsInstance<SubCategoryWrapper>()
        chipController.chipState.chips = chips
        // Writing the presenter's LiveData triggers the observer from onViewCreated, which updates
        // the chip row's visibility; LiveData's setValue must run on the main thread.
        getViewModel().subCategories.value = chips
    }

    /**
     * Fills the second recommendation row; items that aren't ProductCardItem are dropped.
     */
    override fun showRecommendProducts(products: ArrayList<*>) =
        showRecommendations(R.id.sale_page_list_recommend_b, RecommendProductsResult(products = products.filterIsInstance<ProductCardItem>()), R.string.salepage_list_recommend_b)

    override fun showPromotions(promotions: List<PromotionItem>) {
        val rows = root.findViewById<LinearLayout>(R.id.sale_page_list_promotions)
        // Cleared first, so each call replaces the previous promotions.
        rows.removeAllViews()
        promotions.forEach { item ->
            rows.addView(
                TextView(requireContext()).apply {
                    text = item.promotion.name
                    setPadding(0, 8, 0, 8)
                    // A tap opens the promotion's page by its id.
                    setOnClickListener { ShareHelper.openPromotion(it.context, item.promotion.promotionId, false) }
                },
            )
        }
        // With no promotions the container is hidden.
        rows.isVisible = promotions.isNotEmpty()
    }

    override fun showCategoryBanners(selectedCategoryId: Int, banners: List<*>?) {
        // Cleared first; null banners leave the container empty.
        root.findViewById<LinearLayout>(R.id.sale_page_list_banners).removeAllViews()
        banners.orEmpty().filterIsInstance<LayoutTemplateData>().forEach(::addBanner)
    }

    /**
     * Appends, never clears: callers that replace content clear the container first, and
     * showBannerAd passes its own container.
     */
    private fun addBanner(banner: LayoutTemplateData, containerId: Int = R.id.sale_page_list_banners) {
        val image = ImageView(requireContext()).apply {
            adjustViewBounds = true
            contentDescription = banner.linkUrl
            setOnClickListener { LinkOpener.open(banner.linkUrl, it.context) }
        }
        root.findViewById<LinearLayout>(containerId).addView(image, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
        banner.picturePath?.fullUrl?.let { Picasso.get().load(if (it.startsWith("//")) "http:$it" else it).into(image) }
    }

    override fun showSmartTags(tags: List<Android_smartTagDataQuery.Tag>) {
        val view = root.findViewById<SmartTagView>(R.id.sale_page_list_tags)
        view.setTags(tags, false)
        // Hidden when there are no tags.
        view.isVisible = tags.isNotEmpty()
    }

    override fun updateRecommendAState(recommendAState: RecommendAState) {
        // While the row is loading nothing changes, so the previous content stays.
        if (!recommendAState.isLoading) showRecommendations(R.id.sale_page_list_recommend_a, recommendAState.result, R.string.salepage_list_recommend_a)
    }

    override fun updateRecommendBState(recommendBState: RecommendBState) {
        if (!recommendBState.isLoading) showRecommendations(R.id.sale_page_list_recommend_b, recommendBState.recommendWrapper, R.string.salepage_list_recommend_b)
    }

    private fun showRecommendations(viewId: Int, result: RecommendProductsResult, title: Int) {
        val view = root.findViewById<ComposeView>(viewId)
        view.isVisible = result.products.isNotEmpty()
        // An empty result hides the row and leaves its content untouched.
        if (result.products.isEmpty()) return
        // The title comes from the given string resource and the more button's text from the
        // result.
        val config = RecommendGridConfig(getString(title), 0, 12, 0, null, 12, 0, null, RecommendGridConfig.MoreButton(result.moreText))
        ComposeUtils.setThemedContent(view) { RecommendProductList(false, result.products, config, result.source, ViewType.Grid) }
    }

    /** Cards of a short layout list one a row; full cards stand two a row. */
    override fun showSortOptions(cardViewOption: CardViewOptions) {
        salePageListAdapter.cardViewOptions = cardViewOption
        // A short card layout lists one card per row; any other layout uses the grid.
        salePageListAdapter.layoutMode = if (cardViewOption.layoutType == CardLayoutType.Short) ListLayoutMode.LIST else ListLayoutMode.GRID
        // The layout manager is rebuilt because its columns depend on the mode just set.
        root.findViewById<RecyclerView>(R.id.sale_page_list_list).let { it.layoutManager = salePageListAdapter.layoutManager(it) }
    }

    /** The sort button names the order in force; an uncurated category has no recommended order. */
    override fun showCategoryOrder(orderBy: OrderBy, isCuratorable: Boolean) {
        // SortOption.Default is dropped when the category can't be curated; otherwise every listed
        // order stays.
        sortOrders = SortOption.listed().filter { isCuratorable || it != SortOption.Default }
        // orderBy must be a SortOption, since the cast throws for any other OrderBy.
        root.findViewById<TextView>(R.id.sale_page_list_sort).text = getString((orderBy as SortOption).resourceId)
    }

    override fun showLoading() {
        // During a pull to refresh the spinner stays hidden, so only one loading indicator shows.
        if (!refreshLayout.isRefreshing) root.findViewById<View>(R.id.sale_page_list_progress).isVisible = true
    }

    override fun hideLoading() {
        // Clears both indicators, whichever one was showing.
        refreshLayout.isRefreshing = false
        root.findViewById<View>(R.id.sale_page_list_progress).isVisible = false
    }

    /**
     * Only the formatted strings are shown; the raw prices and currency are not used here.
     */
    override fun showPriceFilter(formattedLowestPrice: String, formattedHighestPrice: String, lowestPrice: Double?, highestPrice: Double?, currency: String) {
        root.findViewById<TextView>(R.id.sale_page_list_price).apply {
            text = getString(R.string.salepage_list_price_range, formattedLowestPrice, formattedHighestPrice)
            isVisible = true
        }
    }

    /** A category the shop can't show: its error code, in place of the products. */
    override fun showErrorMessage(errorMessage: String) {
        // Shows the empty area with the error text instead of its title; the next list of items
        // from the salePageItems observer switches it back.
        root.findViewById<View>(R.id.sale_page_list_empty).isVisible = true
        root.findViewById<View>(R.id.sale_page_list_empty_title).isVisible = false
        root.findViewById<TextView>(R.id.sale_page_list_error).apply {
            text = getString(R.string.salepage_list_error, errorMessage)
            isVisible = true
        }
    }

    override fun showLayoutTemplate(layout: LayoutTemplateData, productCardAttributes: ArrayList<*>, recommendAState: RecommendAState) {
        // The template is added to the banners already shown, not in place of them, and the first
        // recommendation row is then drawn from the state passed in.
        addBanner(layout)
        updateRecommendAState(recommendAState)
    }

    override fun showShopCategoryTitle(shopName: String, categoryTitle: String, categoryText: String) {
        // Only the category title is shown; the shop name and the category text are not used.
        root.findViewById<TextView>(R.id.sale_page_list_title).text = categoryTitle
    }

    override fun showBannerAd(bannerAd: BannerAd) {
        // Cleared first, so the page shows one banner ad at a time.
        root.findViewById<LinearLayout>(R.id.sale_page_list_banner_ad).removeAllViews()
        addBanner(LayoutTemplateData(LayoutPicturePath(bannerAd.picUrl), bannerAd.linkUrl), R.id.sale_page_list_banner_ad)
    }

    /** The category button shows whether a sub-category's page is shown and whether this one has sub-categories. */
    override fun showCategoryHighlight(selectedCategoryId: Int, hasSubCategories: Boolean) {
        root.findViewById<TextView>(R.id.sale_page_list_category).apply {
            // Activated when the selected category isn't this page's own, that is, when a
            // sub-category is chosen.
            isActivated = selectedCategoryId != categoryId
            setText(if (hasSubCategories) R.string.salepage_list_categories_more else R.string.salepage_list_categories)
        }
    }

    companion object {
        /**
         * The same key as the navigation arguments, so callers can build the bundle without that
         * class.
         */
        const val CATEGORY_ID = SalePageListFragmentArgs.CATEGORY_ID
    }
}
