/*
 * Wires a tag page together. It reads the tags from its arguments, creates the card store and the
 * view model that loads the page, attaches the adapter, and turns each LiveData stream of the view
 * model into view updates through its handlers. User actions flow the other way into the view
 * model: pull to refresh, the sort and share buttons, the layout switch, and the adapter's
 * load-more and retry callbacks.
 */
package com.torlanix.category.tagcategory

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.salepage.list.ListLayoutMode
import app.tag.EmptyStateVisibilityHandler
import app.tag.ListItemsUpdateHandler
import app.tag.LoadingFooterHandler
import app.tag.OrderButtonClickListener
import app.tag.ProductCardRefreshHandler
import app.tag.ProductCardUpdateHandler
import app.tag.ProductTrackingListener
import app.tag.RecommendBUpdateHandler
import app.tag.RecommendTrackingHandler
import app.tag.RefreshProgressHandler
import app.tag.ShareLinkListener
import app.tag.ShareTextHandler
import app.tag.SmartTagListUpdater
import app.tag.TagCategoryViewModel
import app.tag.TagCategoryViewModelFactory
import app.tag.TitleTextHandler
import app.tag.ViewModeSwitchHandler
import com.torlanix.R
import productcard.ProductData
import recommend.ui.RecommendProductStore
import salepagefilter.PromotionSalePageFilter
import salepagelist.LayoutModeSwitch
import sharing.ShareLink

/**
 * A tag's page: the products carrying the tags of its link ("tags", comma-separated), a page at a
 * time in the order picked in the sort sheet, as a grid or a list, pulled down to load again; the
 * tags related to them, each opening its own page; the products recommended among them and after
 * the last; a share button that shares the page's short link. [TagCategoryViewModel] loads it.
 */
class TagCategoryFragment : Fragment() {

    lateinit var root: View
        private set

    /**
     * Parsed from the argument on every access: "shoes, red,,bags" gives [shoes, red, bags], and a
     * missing argument gives an empty list.
     */
    val selectedTags: List<String> get() = requireArguments().getString(TAGS).orEmpty().split(',').map(String::trim).filter(String::isNotEmpty)

    lateinit var viewModel: TagCategoryViewModel
        private set

    lateinit var adapter: TagCategoryAdapter
        private set

    /** The cards' store of products. */
    lateinit var productCardViewModel: RecommendProductStore
        private set

    /** The page's link as last shared. */
    lateinit var shareable: ShareLink.LinkBuilder

    /** A view of the page's current view. */
    private fun <T : View> find(id: Int) = object : Lazy<T> {
        // Unlike a real lazy, this looks the view up on every read and always reports itself
        // initialized. It therefore follows root after the view is recreated, and reading it
        // before onCreateView sets root throws.
        override val value: T get() = root.findViewById(id)
        override fun isInitialized() = true
    }

    val emptyStateView = find<View>(R.id.tag_category_empty)
    val progressBar = find<View>(R.id.tag_category_progress)
    val smartTagView = find<View>(R.id.tag_category_tags)

    /** The sort button: it names the order in force. */
    val titleView = find<View>(R.id.tag_category_sort)
    val refreshLayout: SwipeRefreshLayout get() = root.findViewById(R.id.tag_category_refresh)
    val contentView: View get() = refreshLayout
    private val list: RecyclerView get() = root.findViewById(R.id.tag_category_list)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_tag_category, container, false).also { root = it }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Both stores come from ViewModelProvider(this), so they are scoped to this fragment, and
        // the adapter's writes to productCardViewModel land in the same store the view model is
        // given.
        productCardViewModel = ViewModelProvider(this)[RecommendProductStore::class.java]
        viewModel = ViewModelProvider(this, TagCategoryViewModelFactory(requireContext(), ArrayList(selectedTags), ProductData(), true))[TagCategoryViewModel::class.java]
        viewModel.productStore = productCardViewModel
        // The tags are joined for the title, so [shoes, red] shows as "shoes · red".
        view.findViewById<TextView>(R.id.tag_category_title).text = selectedTags.joinToString(" · ")
        adapter = TagCategoryAdapter(this).apply {
            productListener = ProductTrackingListener(this@TagCategoryFragment)
            recommendListener = RecommendTrackingHandler(this@TagCategoryFragment)
            onLoadMore = { viewModel.loadMore() }
            onRetry = { viewModel.retry() }
        }
        list.adapter = adapter
        // Needs the adapter created above, since it reads and changes the adapter's layout mode.
        setLayoutMode(ListLayoutMode.GRID)
        refreshLayout.setOnRefreshListener { viewModel.refresh() }
        titleView.value.setOnClickListener(OrderButtonClickListener(this))
        view.findViewById<View>(R.id.tag_category_share).setOnClickListener { ShareLinkListener(this).onShare() }
        // The switch does not relayout the list itself: it sets layoutFilter, and the observer
        // below reacts. LIST maps to one filter value and any other mode to the other.
        view.findViewById<LayoutModeSwitch>(R.id.tag_category_layout_mode).onModeChanged = { mode ->
            viewModel.layoutFilter.value = if (mode == ListLayoutMode.LIST) PromotionSalePageFilter.l else PromotionSalePageFilter.s
        }

        // The list's rows first: the recommendations and footer go into the rows it made.
        val owner = viewLifecycleOwner
        // Observers are tied to the view's lifecycle, so they stop with the view and are added
        // again for the next view.
        viewModel.pageEvent.value.observe(owner, ListItemsUpdateHandler(this)::invoke)
        viewModel.isEmpty.observe(owner, EmptyStateVisibilityHandler(this)::invoke)
        viewModel.recommendAItemLiveData.value.observe(owner) { it?.let(ProductCardUpdateHandler(this)) }
        viewModel.recommendB.observe(owner) { it?.let(RecommendBUpdateHandler(this)) }
        viewModel.loadingEvent.value.observe(owner, LoadingFooterHandler(this)::invoke)
        viewModel.loadingLiveData().observe(owner, RefreshProgressHandler(this)::invoke)
        viewModel.relatedTags.observe(owner, SmartTagListUpdater(this)::invoke)
        viewModel.sortTitle.observe(owner, TitleTextHandler(this)::invoke)
        viewModel.layoutFilter.observe(owner, ViewModeSwitchHandler(this)::invoke)
        viewModel.linkLiveData.observe(owner, ShareTextHandler(this)::invoke)
        viewModel.cardRefresh.observe(owner, ProductCardRefreshHandler(this)::invoke)
        // Any change in the card store redraws every row.
        productCardViewModel.refreshes.observe(owner) { adapter.notifyDataSetChanged() }
        // The view model is started only after every observer is registered.
        viewModel.start()
    }

    /** Coming back to the page: the cards show their products' state again (favourites, cart). */
    override fun onResume() {
        super.onResume()
        // setValue dispatches even when the value is already true, so every resume reaches the
        // observer; it must run on the main thread.
        viewModel.cardRefresh.setValue(true)
    }

    /** Lays the products out as mode says, the recommendations placed for it. */
    fun setLayoutMode(mode: ListLayoutMode) {
        // layoutMode is set before the layout manager is built, because the span count is read
        // from it.
        adapter.layoutMode = mode
        root.findViewById<LayoutModeSwitch>(R.id.tag_category_layout_mode).setCheckedMode(mode)
        list.layoutManager = adapter.layoutManager(requireContext())
        // When there is a recommendation A, the list is rebuilt to move it; with 10 products it
        // moves from index 4 in a grid to index 2 in a list, and the rebuild also redraws.
        // Otherwise a plain redraw is enough.
        adapter.recommendA?.let(adapter::updateRecommendA) ?: adapter.notifyDataSetChanged()
    }

    companion object {
        const val TAGS = "tags"
    }
}
