package com.torlanix.category.tagcategory

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import app.webapi.continuation.ApiClientProvider
import com.torlanix.R
import com.torlanix.base.config.AppConfig
import com.torlanix.graphql.api.Android_smartTagDataQuery
import com.torlanix.search.result.orderv2.OrderBottomSheetDialogFragment
import kotlinx.coroutines.launch
import network.GraphQLQueries
import routing.RouteDeepLinkResolver
import salepagelist.SalepageListAdapter
import sort.SortOption

/**
 * A tag's category page: the products carrying the tags of its link ("tags", comma-separated), a
 * page at a time in the order picked in the sort sheet; the tags related to them, each opening its
 * own page; and the products recommended beside them.
 */
class TagCategoryFragment : Fragment() {

    lateinit var root: View
        private set

    val tags: List<String> get() = requireArguments().getString(TAGS).orEmpty().split(',').map(String::trim).filter(String::isNotEmpty)

    var sortOption: SortOption = SortOption.Default
        private set

    /** The next page to fetch; null once the last is shown. */
    private var nextPage: Int? = 0
    private var loading = false

    lateinit var productAdapter: SalepageListAdapter
        private set
    lateinit var recommendAdapter: SalepageListAdapter
        private set

    val titleView: TextView get() = root.findViewById(R.id.tag_category_title)
    val relatedTags: LinearLayout get() = root.findViewById(R.id.tag_category_tags)
    val sortView: TextView get() = root.findViewById(R.id.tag_category_sort)
    val emptyView: TextView get() = root.findViewById(R.id.tag_category_empty)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_tag_category, container, false).also { root = it }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        titleView.text = tags.joinToString(" · ")
        productAdapter = SalepageListAdapter(this, "tag").apply { onLoadMore = { load(false) } }
        view.findViewById<RecyclerView>(R.id.tag_category_list).let { it.adapter = productAdapter; it.layoutManager = productAdapter.layoutManager(it) }
        recommendAdapter = SalepageListAdapter(this, "tagRecommend")
        view.findViewById<RecyclerView>(R.id.tag_category_recommend).let { it.adapter = recommendAdapter; it.layoutManager = recommendAdapter.layoutManager(it) }
        sortView.text = getString(sortOption.resourceId)
        sortView.setOnClickListener {
            OrderBottomSheetDialogFragment(2, false).apply {
                setListener { order -> this@TagCategoryFragment.sort(order as SortOption) }
                show(this@TagCategoryFragment.childFragmentManager, "TagOrder")
                setOrderType(sortOption.orderType)
            }
        }
        load(true)
        loadRecommendations()
    }

    /** The products again from the first page, in order. */
    fun sort(order: SortOption) {
        sortOption = order
        sortView.text = getString(order.resourceId)
        load(true)
    }

    /** Fetches the first page (fromStart) or the next one, and shows it. */
    private fun load(fromStart: Boolean) {
        if (fromStart) nextPage = 0
        val page = nextPage ?: return
        if (loading && !fromStart) return
        loading = true
        val order = sortOption
        viewLifecycleOwner.lifecycleScope.launch {
            val smartTag = runCatching {
                GraphQLQueries.query(Android_smartTagDataQuery(AppConfig.getShopId(), tags, order.orderType, page, PAGE_SIZE))?.data?.smartTag
            }.getOrNull()
            loading = false
            if (view == null || order != sortOption) return@launch
            val info = smartTag?.page?.productInfo
            nextPage = info?.paging?.next
            productAdapter.showProducts(info?.salePageList.orEmpty(), page == 0)
            emptyView.visibility = if (productAdapter.products.isEmpty()) View.VISIBLE else View.GONE
            if (page == 0) showRelatedTags(smartTag?.tags.orEmpty())
        }
    }

    private fun showRelatedTags(related: List<Android_smartTagDataQuery.Tag>) {
        relatedTags.removeAllViews()
        related.forEach { tag ->
            relatedTags.addView(TextView(requireContext()).apply {
                val padding = (8 * resources.displayMetrics.density).toInt()
                text = tag.name
                setPadding(padding, padding, padding, padding)
                setOnClickListener { RouteDeepLinkResolver().resolve(tag.url)?.execute(requireContext()) }
            })
        }
    }

    private fun loadRecommendations() {
        viewLifecycleOwner.lifecycleScope.launch {
            val products = runCatching {
                ApiClientProvider.getSalePageApi().getRecommendProducts(0, "TagCategory").body()?.products
            }.getOrNull().orEmpty()
            if (view == null) return@launch
            recommendAdapter.setItems(products)
            root.findViewById<View>(R.id.tag_category_recommend_title).visibility = if (products.isEmpty()) View.GONE else View.VISIBLE
        }
    }

    companion object {
        const val TAGS = "tags"
        const val PAGE_SIZE = 20
    }
}
