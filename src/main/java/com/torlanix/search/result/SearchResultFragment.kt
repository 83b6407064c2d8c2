/*
 * Shows keyword search results driven by SearchResultViewModel. The fragment seeds the view
 * model's subjects from its arguments once, then reacts through LiveData observers bound to the
 * view lifecycle, each of which hands off to a helper class that is given this fragment. The
 * helpers reach the layout through the public view accessors, the adapter and the header pieces
 * declared here. Sorting, refreshing and paging all go back through the view model, either by
 * pushing a new value into a subject or by calling load with a LoadMode. View-bound fields are
 * dropped in onDestroyView and rebuilt in the next onViewCreated.
 */
package com.torlanix.search.result

import android.content.Context
import android.graphics.Rect
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.compose.ui.platform.ComposeView
import androidx.core.os.bundleOf
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.salepage.list.ListLayoutMode
import app.salepage.list.ProductCardRepository
import app.search.result.ClickHandler
import app.search.result.ComposeViewSetup
import app.search.result.FilterCountUpdater
import app.search.result.FunctionObserverAdapter
import app.search.result.HotSuggestTagsRenderer
import app.search.result.InitialLoadObserver
import app.search.result.LoadMode
import app.search.result.ObserveBooleanLambda
import app.search.result.ObserveResultLambda
import app.search.result.SearchQueryAction
import app.search.result.SearchResultUpdater
import app.search.result.SearchResultViewModel
import app.search.result.SearchResultViewModelFactory
import app.search.result.SearchTitleUpdater
import app.search.result.SortOptionUpdater
import client.ApiClient
import com.torlanix.R
import com.torlanix.base.views.appcompat.RetrofitActionBarFragment
import com.torlanix.nineyirouter.RouterHelper
import com.torlanix.search.SearchHistory
import app.payment.views.SearchFilterClickListener
import com.torlanix.ui.StackLayout
import loading.ResultController
import routes.RouteNames
import salepagelist.LayoutModeSwitch
import salepagelist.SalepageListAdapter
import searchorder.SearchOrder
import searchrepository.SearchRepository
import sort.SortOption

/**
 * The results of a search for its keyword: how many, and a product card for each, a page at a
 * time; sort and filter buttons above them; when nothing is found, the keyword, the keywords
 * searched before and recommended products.
 */
open class SearchResultFragment : RetrofitActionBarFragment() {
    /**
     * Cached on the first call to viewModel(). The provider scopes it to this fragment, so it
     * outlives view recreation.
     */
    private var viewModel: SearchResultViewModel? = null

    /**
     * Set in onCreateView, and reading it earlier throws, so every find accessor can be used only
     * after that.
     */
    lateinit var root: View
        private set

    /**
     * Looks the view up on every read of value instead of caching it, so the accessors follow root
     * across view recreations. isInitialized always answers true.
     */
    private fun <T : View> find(id: Int): Lazy<T> = object : Lazy<T> {
        override val value: T get() = root.findViewById(id)
        override fun isInitialized() = true
    }

    val progressBar = find<View>(R.id.search_result_progress)
    val hotSuggestLayout = find<StackLayout>(R.id.search_result_hot_suggest)
    val emptyImage = find<View>(R.id.search_result_empty_image)
    val emptyLayout = find<View>(R.id.search_result_empty)
    val emptyMessage = find<TextView>(R.id.search_result_empty_message)
    val contentLayout = find<View>(R.id.search_result_content)
    val headerDivider = find<View>(R.id.search_result_header_divider)
    val countText = find<TextView>(R.id.search_result_count)
    val keywordHint = find<TextView>(R.id.search_result_keyword)
    val radioBanner = find<LayoutModeSwitch>(R.id.search_result_layout_mode)
    val listContainer = find<View>(R.id.search_result_list_container)
    val titleText = find<TextView>(R.id.search_result_sort)
    val recommendComposeView = find<ComposeView>(R.id.search_result_recommend)
    /** The cards' grey placeholders while the first page loads. */
    val composeView = find<View>(R.id.search_result_compose)
    /**
     * The lambda reads loadingLive each time it runs. The progress bar shows while loading, but
     * the placeholders show only while loading with no product shown yet, so later pages and
     * refreshes over a filled list keep the cards.
     */
    val resultController = lazy {
        ResultController {
            val loading = viewModel().loadingLive.value == true
            progressBar.value.visibility = if (loading) View.VISIBLE else View.GONE
            composeView.value.visibility = if (loading && productAdapter.products.isEmpty()) View.VISIBLE else View.GONE
        }
    }

    var swipeRefresh: SwipeRefreshLayout? = null
        private set
    var headerDecor: HeaderDecoration? = null
        private set

    private var listAdapter: SalepageListAdapter? = null
    /**
     * Non-null only between onViewCreated and onDestroyView, and reading it outside that span
     * throws.
     */
    val productAdapter: SalepageListAdapter get() = listAdapter!!

    var checkedMode = ListLayoutMode.GRID
    var sortOption: SortOption? = null
    /**
     * Read from the view model on every access, so it reflects the latest query options.
     */
    val searchOrder: SearchOrder? get() = viewModel().queryOptions.order
    val searchType = "Keyword"

    /** The sort sheet's pick: the results in that order. */
    val orderListener = ProductCardRepository { orderBy ->
        val order = orderBy as SortOption
        // Stores the chosen order type, which onViewCreated reads back as the starting order of
        // the next search opened without an order argument.
        ApiClient(requireContext()).setSortTypeName(order.orderType)
        viewModel().sortSubject.value = order
        // A copy carrying the new order is published as a fresh value instead of changing the
        // current options object.
        viewModel().queryOptionsSubject.value = viewModel().queryOptions.copy().apply { this.order = order }
    }

    /** A suggested keyword's chip: the results of that keyword. */
    val tagClickListener = View.OnClickListener { view -> open(view.context, (view as TextView).text.toString()) }

    fun viewModel(): SearchResultViewModel = viewModel ?: ViewModelProvider(
        this,
        SearchResultViewModelFactory(requireActivity().application, SearchRepository()),
    )[SearchResultViewModel::class.java].also { viewModel = it }

    fun adapter(): SalepageListAdapter = productAdapter

    fun headerView() = Header()

    fun filterCountView(): TextView = root.findViewById(R.id.search_result_filter)

    fun isPreciseSearchEnabled() = viewModel().queryOptions.isPreciseSearch

    open fun setTitle(title: String) {
        root.findViewById<TextView>(R.id.search_result_title).text = title
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_search_result, container, false).also { root = it }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val viewModel = viewModel()
        // Seeds the view model only on first creation. After a restore, the view model keeps the
        // keyword, sort and options it already had.
        if (savedInstanceState == null) {
            val args = requireArguments()
            viewModel.keywordSubject.value = args.getString(KEYWORD).orEmpty()
            // A search opened with an order and a category (AppUtils.openKeywordSearch) starts with them.
            viewModel.sortSubject.value = SortOption.of(args.getString("order") ?: ApiClient(requireContext()).getSortTypeName())
            // The query options take the seeded sort. A categoryId that isn't a number is ignored,
            // and the previous shopCategoryId stays.
            viewModel.queryOptionsSubject.value = viewModel.queryOptions.copy().apply { order = viewModel.sortSubject.value; args.getString("categoryId")?.toIntOrNull()?.let { shopCategoryId = it } }
        }
        // A fresh adapter is made for each view and released again in onDestroyView.
        val adapter = SalepageListAdapter(this, "search").also { listAdapter = it }
        // Reaching the end of the list asks the view model for the next page with the current
        // precise-search flag.
        adapter.onLoadMore = { viewModel.load(LoadMode.LOAD_MORE, isPreciseSearchEnabled()) }
        val list = view.findViewById<RecyclerView>(R.id.search_result_list)
        list.adapter = adapter
        list.layoutManager = adapter.layoutManager(list)
        headerDecor = HeaderDecoration().also(list::addItemDecoration)
        swipeRefresh = view.findViewById<SwipeRefreshLayout>(R.id.search_result_refresh).apply { setOnRefreshListener { onRefresh() } }
        // Grid and list need different layout managers, so a mode change rebuilds the manager from
        // the adapter's new layoutMode.
        radioBanner.value.onModeChanged = { mode ->
            checkedMode = mode
            adapter.layoutMode = mode
            list.layoutManager = adapter.layoutManager(list)
        }
        ComposeViewSetup(this)(null)
        titleText.value.setOnClickListener(ClickHandler(this, 0))
        filterCountView().setOnClickListener(SearchFilterClickListener(this))

        // Observers use the view's lifecycle, so they stop with the view, and a recreated view
        // registers fresh ones without doubling them.
        val owner = viewLifecycleOwner
        viewModel.keywordLive.observe(owner, FunctionObserverAdapter(SearchTitleUpdater(this)))
        viewModel.sortOptionLive.observe(owner, FunctionObserverAdapter<SortOption?>(SortOptionUpdater(this)))
        viewModel.productCountLive.observe(owner, FunctionObserverAdapter(FilterCountUpdater(this)))
        viewModel.filterResultLive.observe(owner, FunctionObserverAdapter(SearchResultUpdater(this)))
        viewModel.emptyFlagLive.observe(owner, FunctionObserverAdapter<Int?>(InitialLoadObserver(this)))
        viewModel.suggestionsLive.observe(owner, FunctionObserverAdapter(HotSuggestTagsRenderer(this)))
        viewModel.loadingLive.observe(owner, FunctionObserverAdapter(ObserveBooleanLambda(this)))
        viewModel.productCache.value.observe(owner, FunctionObserverAdapter(ObserveResultLambda(this)))
        viewModel.queryOptionsLive.observe(owner, FunctionObserverAdapter(SearchQueryAction(this)))
    }

    override fun onDestroyView() {
        // Releases the view-bound objects so they are not held past the view, and productAdapter
        // throws until the next onViewCreated.
        listAdapter = null
        swipeRefresh = null
        headerDecor = null
        super.onDestroyView()
    }

    /** Shows products: the first page in place of those shown, a later one after them. */
    fun showProducts(items: List<Any>) {
        // The flag is true, meaning replace, when the paging position is 0 or no paging state
        // exists. Any other position appends, so position 20 adds the page after the cards already
        // shown.
        productAdapter.showProducts(items, (viewModel().pagingStateLive.value?.currentPosition ?: 0) == 0)
    }

    /** Fetches the results again from the first page. */
    fun onRefresh() {
        // Called from the pull-to-refresh gesture set up in onViewCreated, and it passes the
        // current precise-search flag just as paging does.
        viewModel().load(LoadMode.NORMAL, isPreciseSearchEnabled())
    }

    /** The header above the results: the keyword and the count, shown once there are results. */
    inner class Header {
        fun setHasHeaderPicture(hasHeader: Boolean) {
            // GONE rather than INVISIBLE, so the hidden header takes no space.
            root.findViewById<View>(R.id.search_result_header).visibility = if (hasHeader) View.VISIBLE else View.GONE
        }
    }

    /** Space above the list's first row while the header shows. */
    class HeaderDecoration : RecyclerView.ItemDecoration() {
        var showHeader = false

        override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
            // Offsets only the first adapter position while showHeader is set. 8 dp becomes 16 px
            // at density 2.0 and 24 px at 3.0.
            if (showHeader && parent.getChildAdapterPosition(view) == 0) outRect.top = (8 * view.resources.displayMetrics.density).toInt()
        }
    }

    companion object {
        const val KEYWORD = "keyword"

        /** Opens the results of keyword, and keeps it among the keywords searched. */
        @JvmStatic
        fun open(context: Context, keyword: String) {
            // Recorded before navigating, so the search page lists it first when the user returns.
            SearchHistory.add(context, keyword)
            // The keyword travels under KEYWORD, which onViewCreated reads on first creation.
            RouterHelper.build(RouteNames.routingSearchResultFragment).also { it.extras = bundleOf(KEYWORD to keyword) }.navigate(context, null)
        }
    }
}
