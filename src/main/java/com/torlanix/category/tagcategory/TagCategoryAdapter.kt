/*
 * buildItems and insertRecommendB rebuild a tag page's list so it holds at most one of each
 * recommendation. The adapter shows that list: products as grid cells, recommendations and the
 * footer as full-width rows. Cards bind by salePageId, so each product is first written to the
 * fragment's card store. trackingInfo is shared state: every recommendation row that is bound or
 * tapped overwrites it, and recommended taps report the last value.
 */
package com.torlanix.category.tagcategory

import android.content.Context
import android.graphics.Typeface
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.salepage.list.ListLayoutMode
import app.tag.ProductInfoClickHandler
import app.tag.ProductInfoListener
import app.tag.ProductInfoSelectHandler
import app.tag.TagCategoryPredicate
import cardaction.ProductCardCallbacks
import com.torlanix.R
import com.torlanix.data.model.recommendprodcut.RecommendProductTrackingInfo
import com.torlanix.productcard.view.ProductCardGridView
import productcard.ProductCardItem
import productcardlistener.ProductCardListener
import productinfo.ProductInfo
import recommend.ui.ProductCardViewFactory
import recommend.ui.RecommendUiSetting
import recommendproduct.RecommendProductsResult
import tagcategoryitem.LoadingFooterItem
import tagcategoryitem.RecommendAItem
import tagcategoryitem.RecommendBWrapper
import tagcategoryitem.TagCategoryItem
import tagcategoryitem.TagCategoryListItem

/** How many rows of products come before the first recommendations. */
private const val ROWS_BEFORE_RECOMMENDATIONS = 2

/** items with recommendA after the first rows of products (at the end when there are fewer); none when it has no products. */
fun buildItems(items: List<TagCategoryListItem>, recommendA: RecommendAItem, layoutMode: ListLayoutMode): List<TagCategoryListItem> {
    // Any earlier recommendation A is removed first, so calling this again moves it rather than
    // adding a second one.
    val rows = items.filterNot { it is RecommendAItem }.toMutableList()
    // An empty result leaves the list with no recommendation A at all.
    if (recommendA.result.products.isEmpty()) return rows
    val columns = if (layoutMode == ListLayoutMode.GRID) 2 else 1
    val products = rows.count { it is TagCategoryItem }
    // The index is capped by the product count. With 10 products a grid gives min(10, 4) = 4,
    // after two rows of two; a list gives 2; a grid of 3 products gives 3.
    rows.add(minOf(products, ROWS_BEFORE_RECOMMENDATIONS * columns), recommendA)
    return rows
}

/** Puts wrapper after the products, in place of the one shown (before a loading footer); none when it has no products. */
fun insertRecommendB(items: MutableList<TagCategoryListItem>, wrapper: RecommendBWrapper) {
    // Only one wrapper is kept: the old one is removed even when the new one turns out to be
    // empty.
    items.removeIf(TagCategoryPredicate<TagCategoryListItem> { it is RecommendBWrapper })
    if (wrapper.result.products.isEmpty()) return
    // indexOf matches the footer by equality; when there is no footer it returns -1 and the
    // wrapper is appended at the end.
    val footer = items.indexOf(LoadingFooterItem)
    items.add(if (footer >= 0) footer else items.size, wrapper)
}

/**
 * A tag page's list: its products as cards, the recommended products (A among them, B after
 * them) as rows of cards, and the footer of a page that failed. A product card's tap goes to
 * [productListener]; a recommended one's, after it opened its product, to [recommendListener].
 */
class TagCategoryAdapter(private val fragment: TagCategoryFragment) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Rows in display order; code that changes this list from outside must call a notify method
     * before the change shows.
     */
    val items: MutableList<TagCategoryListItem> = ArrayList()
    var recommendA: RecommendAItem? = null
    var recommendB: RecommendBWrapper? = null
    var layoutMode = ListLayoutMode.GRID
    var productListener: ProductCardListener? = null
    /**
     * The Boolean is true only for a recommended card's cart button, and false for a tap passed
     * through handleProductInfo.
     */
    var recommendListener: ((ProductInfo, RecommendProductTrackingInfo, Boolean) -> Unit)? = null

    /** Asked for the next page when the last product shows. */
    var onLoadMore: (() -> Unit)? = null

    /** Asked for the page that failed when the footer is tapped. */
    var onRetry: (() -> Unit)? = null

    /**
     * Starts with the page's own source and is replaced by a recommendation row's tracking
     * whenever that row is bound or one of its cards is tapped.
     */
    private var trackingInfo = RecommendProductTrackingInfo("TagCategory")

    /** Shows item as the first recommendations among the products. */
    fun updateRecommendA(item: RecommendAItem) {
        recommendA = item
        // The new list is built before clearing because buildItems reads items; everything is
        // redrawn because every later position may shift.
        val rebuilt = buildItems(items, item, layoutMode)
        items.clear()
        items.addAll(rebuilt)
        notifyDataSetChanged()
    }

    /** A tapped card's product: a product card's (fromList) to the product listener, a recommended one's to the recommendation listener. */
    fun handleProductInfo(info: ProductInfo, fromList: Boolean) {
        if (fromList) {
            // The position is that of the first product row whose salePageId equals the tapped
            // productId, or -1 when none matches.
            productListener?.onProductClick(items.indexOfFirst { it is TagCategoryItem && it.product.salePageId == info.productId }, info)
        } else {
            recommendListener?.invoke(info, trackingInfo, false)
        }
    }

    /**
     * Two spans in grid mode and one in list mode; the count is fixed here, so the manager must be
     * rebuilt after layoutMode changes.
     */
    fun layoutManager(context: Context) = GridLayoutManager(context, if (layoutMode == ListLayoutMode.GRID) 2 else 1).apply {
        spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            // Products take one span and every other row takes the whole width; positions past the
            // list also get the whole width.
            override fun getSpanSize(position: Int) = if (items.getOrNull(position) is TagCategoryItem) 1 else spanCount
        }
    }

    override fun getItemCount() = items.size

    override fun getItemViewType(position: Int) = when (items[position]) {
        is TagCategoryItem -> PRODUCT
        is RecommendAItem, is RecommendBWrapper -> RECOMMEND
        LoadingFooterItem -> FOOTER
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val context = parent.context
        val view = when (viewType) {
            PRODUCT -> ProductCardViewFactory(RecommendUiSetting(), productCallbacks(), trackingInfo)(context)
            RECOMMEND -> LinearLayout(context).apply {
                orientation = LinearLayout.VERTICAL
                // The title must be child 0 and the horizontal list child 1, because
                // bindRecommendations reads them by index.
                addView(TextView(context).apply { setTypeface(typeface, Typeface.BOLD); setPadding(24, 24, 24, 8) })
                addView(RecyclerView(context).apply { layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false) })
            }
            else -> TextView(context).apply {
                setText(R.string.tag_category_load_failed)
                setPadding(24, 24, 24, 24)
                setOnClickListener {
                    // Rows the predicate matches are removed and the list is redrawn before
                    // onRetry asks for the failed page again.
                    items.removeIf(app.tag.FunctionPredicate(app.tag.ItemTypeFilter))
                    notifyDataSetChanged()
                    onRetry?.invoke()
                }
            }
        }
        view.layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        return object : RecyclerView.ViewHolder(view) {}
    }

    /** A product card opens its product through the product listener. */
    private fun productCallbacks() = ProductCardCallbacks(onItemClick = { _, product ->
        ProductInfoListener(this).onProductClick(0, ProductInfo(product.salePageId, product.title))
    })

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (val item = items[position]) {
            is TagCategoryItem -> {
                // The card is bound by id only, so its product is written to the fragment's card
                // store under that id first.
                fragment.productCardViewModel.products[item.product.salePageId] = item.product
                (holder.itemView as ProductCardGridView).apply {
                    reset()
                    bind(fragment, fragment.viewLifecycleOwner, item.product.salePageId)
                }
                // Runs when no product follows this one, and again whenever the last product is
                // rebound, for example after notifyDataSetChanged.
                if (items.subList(position + 1, items.size).none { it is TagCategoryItem }) onLoadMore?.invoke()
            }
            is RecommendAItem -> bindRecommendations(holder, item.result, R.string.tag_category_recommend, ProductInfoClickHandler(this))
            is RecommendBWrapper -> bindRecommendations(holder, item.result, R.string.tag_category_recommend_b, ProductInfoSelectHandler(this))
            LoadingFooterItem -> Unit
        }
    }

    private fun bindRecommendations(holder: RecyclerView.ViewHolder, result: RecommendProductsResult, title: Int, onPick: (ProductInfo) -> Unit) {
        // A result with no source is tracked under the page's own TagCategory source.
        val rowTracking = RecommendProductTrackingInfo(result.source.ifEmpty { "TagCategory" }, result.requestId)
        trackingInfo = rowTracking
        val row = holder.itemView as LinearLayout
        (row.getChildAt(0) as TextView).setText(title)
        (row.getChildAt(1) as RecyclerView).adapter = RecommendRowAdapter(result.products, onPick, rowTracking)
    }

    /** A row of recommended cards: a tap opens the product, then tells onPick; the cart button tells the recommendation listener. */
    private inner class RecommendRowAdapter(
        private val products: List<ProductCardItem>,
        private val onPick: (ProductInfo) -> Unit,
        private val rowTracking: RecommendProductTrackingInfo,
    ) :
        RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        override fun getItemCount() = products.size

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            // In onItemClick, trackingInfo is set before onPick, so anything onPick reaches
            // through handleProductInfo reports this row's tracking rather than that of the row
            // bound last.
            val callbacks = ProductCardCallbacks(
                onItemClick = { context, product ->
                    ProductCardCallbacks().onItemClick(context, product)
                    trackingInfo = rowTracking
                    onPick(ProductInfo(product.salePageId, product.title))
                },
                onAddToCart = { _, product -> recommendListener?.invoke(ProductInfo(product.salePageId, product.title), rowTracking, true) },
            )
            val card = ProductCardViewFactory(RecommendUiSetting(), callbacks, rowTracking)(parent.context)
            // Each card is 40% of the screen width: on a screen 1080 pixels wide that is 432
            // pixels, so about two and a half cards show.
            card.layoutParams = RecyclerView.LayoutParams((parent.resources.displayMetrics.widthPixels * 0.4).toInt(), ViewGroup.LayoutParams.WRAP_CONTENT)
            return object : RecyclerView.ViewHolder(card) {}
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            fragment.productCardViewModel.products[products[position].salePageId] = products[position]
            (holder.itemView as ProductCardGridView).apply {
                reset()
                bind(fragment, fragment.viewLifecycleOwner, products[position].salePageId)
            }
        }
    }

    private companion object {
        const val PRODUCT = 0
        const val RECOMMEND = 1
        const val FOOTER = 2
    }
}
