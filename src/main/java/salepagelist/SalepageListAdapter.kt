/*
 * Shows product cards in a grid or a list, after an optional count row, all held in one mixed
 * list, dataList. Callers fill it with setItems, showProducts or clear, and each of these redraws
 * every row. layoutManager reads columns() only when it builds the GridLayoutManager, so after
 * layoutMode changes a new layout manager is needed for the column count to follow. Each product
 * is put into the owner fragment's RecommendProductStore under its salePageId before its card
 * binds by that id. LayoutModeSwitch is a two-button radio group that reports grid or list, and it
 * can also be set without reporting.
 */
package salepagelist

import android.view.Gravity
import android.view.ViewGroup
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.salepage.list.ListLayoutMode
import app.ui.viewholder2.ListLayoutState
import cardaction.ProductCardCallbacks
import com.torlanix.R
import com.torlanix.data.model.recommendprodcut.RecommendProductTrackingInfo
import com.torlanix.productcard.view.ProductCardGridView
import productcard.ProductCardItem
import recommend.ui.ProductCardViewFactory
import recommend.ui.RecommendProductStore
import recommend.ui.RecommendUiSetting
import salepage.ui.CardViewOptions

/**
 * A list of sale pages: a row telling how many there are ([ListLayoutState]), then a product
 * card for each (a tap opens its product page, or does what the callbacks say). Binding the last
 * card asks for the next page.
 */
class SalepageListAdapter(
    private val owner: Fragment,
    private val source: String,
    private val callbacks: ProductCardCallbacks = ProductCardCallbacks(),
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * The ordinals are the view type ints (COUNT 0, PRODUCT 1), and fromViewType indexes values()
     * with them, so an int outside 0..1 throws.
     */
    enum class ViewType {
        COUNT,
        PRODUCT;

        companion object {
            @JvmStatic
            fun fromViewType(viewType: Int): ViewType = values()[viewType]
        }
    }

    /**
     * Mixes ListLayoutState rows and ProductCardItem rows; rows of any other type get a product
     * view and are left unbound.
     */
    val dataList: MutableList<Any> = ArrayList()

    /**
     * A read-only view of dataList itself, not a copy, so later changes show through.
     */
    val items: List<Any> get() = dataList

    /** Asked for the next page when the last card shows. */
    var onLoadMore: (() -> Unit)? = null

    /** The cards' columns: 2 in a grid, 1 in a list or large. */
    var layoutMode: ListLayoutMode = ListLayoutMode.GRID

    /** How the cards lay out their picture, title and prices. */
    var cardViewOptions: CardViewOptions = CardViewOptions.DEFAULT

    /**
     * Replaces every row, the count row included, so the caller must pass it in again if it is
     * wanted.
     */
    fun setItems(list: List<Any>) {
        dataList.clear()
        dataList.addAll(list)
        notifyDataSetChanged()
    }

    /** Shows products after the count row: in place of those shown (fromStart), or after them. */
    fun showProducts(products: List<Any>, fromStart: Boolean) {
        // With fromStart, only count rows survive, so the count stays on top; for example, [count,
        // p1, p2] with products [p3] becomes [count, p3].
        if (fromStart) dataList.retainAll { it is ListLayoutState }
        dataList.addAll(products)
        notifyDataSetChanged()
    }

    /**
     * Removes the count row too, so getItemViewType reports PRODUCT for any position asked until
     * rows come back.
     */
    fun clear() {
        dataList.clear()
        notifyDataSetChanged()
    }

    /** The products shown. */
    val products: List<ProductCardItem> get() = dataList.filterIsInstance<ProductCardItem>()

    /** A layout manager for this list: the count row takes a whole line. */
    fun layoutManager(recyclerView: RecyclerView) = GridLayoutManager(recyclerView.context, columns()).apply {
        spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            // getOrNull keeps a position past the end from throwing; such a position spans 1. In a
            // grid the count row spans both columns.
            override fun getSpanSize(position: Int) = if (dataList.getOrNull(position) is ListLayoutState) spanCount else 1
        }
    }

    /**
     * Any mode other than GRID, LIST included, gives one column.
     */
    fun columns() = if (layoutMode == ListLayoutMode.GRID) 2 else 1

    override fun getItemCount() = dataList.size

    /** The view type at position; an empty list's first row (asked before the count row is put in) is a product. */
    override fun getItemViewType(position: Int) =
        (if (dataList.getOrNull(position) is ListLayoutState) ViewType.COUNT else ViewType.PRODUCT).ordinal

    /**
     * Count rows get a plain padded TextView. Product rows get a card from ProductCardViewFactory,
     * tracked under this adapter's source.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = if (ViewType.fromViewType(viewType) == ViewType.COUNT) {
            TextView(parent.context).apply { setPadding(24, 16, 24, 16) }
        } else {
            ProductCardViewFactory(RecommendUiSetting(), callbacks, RecommendProductTrackingInfo(source))(parent.context)
        }
        // Each row is as wide as the list and as tall as its content.
        view.layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        // Binding casts itemView back to TextView or ProductCardGridView, so the view type chosen
        // here must match the item bound at that position.
        return object : RecyclerView.ViewHolder(view) {}
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // There is no else branch, so items of other types bind nothing but still count for the
        // load-more check below.
        when (val item = dataList[position]) {
            is ListLayoutState -> (holder.itemView as TextView).text =
                holder.itemView.context.getString(R.string.salepage_list_count, item.totalCount)
            is ProductCardItem -> {
                // ViewModelProvider(owner) returns the fragment's single store, so the item is in
                // place before the card looks it up by salePageId in bind.
                ViewModelProvider(owner)[RecommendProductStore::class.java].products[item.salePageId] = item
                (holder.itemView as ProductCardGridView).apply {
                    // Holders are reused, so every bind sets the current cardViewOptions and
                    // resets the card before binding it to the new item.
                    viewOption = cardViewOptions
                    reset()
                    bind(owner, owner.viewLifecycleOwner, item.salePageId)
                }
            }
        }
        // Runs on every bind of the last position, rebinds after notifyDataSetChanged included, so
        // onLoadMore may be called more than once for the same page.
        if (position == dataList.size - 1) onLoadMore?.invoke()
    }
}

/** The buttons that switch a list between a grid of cards and a list of them. */
class LayoutModeSwitch(context: android.content.Context, attrs: android.util.AttributeSet? = null) : RadioGroup(context, attrs) {
    /**
     * Fixed resource ids let check() and the change listener tell the two buttons apart.
     */
    private val grid = RadioButton(context).apply { id = R.id.layout_mode_grid; setText(R.string.layout_mode_grid) }
    private val list = RadioButton(context).apply { id = R.id.layout_mode_list; setText(R.string.layout_mode_list) }

    /** Told the mode picked. */
    var onModeChanged: ((ListLayoutMode) -> Unit)? = null

    /**
     * Grid is checked before the listener is set, so the starting state is never reported.
     */
    init {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER_VERTICAL
        addView(grid)
        addView(list)
        check(grid.id)
        // Any checked id other than list's, including -1 after a clear, is reported as GRID.
        setOnCheckedChangeListener { _, checkedId ->
            onModeChanged?.invoke(if (checkedId == list.id) ListLayoutMode.LIST else ListLayoutMode.GRID)
        }
    }

    /** Shows mode as picked, without telling. */
    fun setCheckedMode(mode: ListLayoutMode) {
        // The listener is taken away while checking, so the change is not reported, and is put
        // back afterwards.
        val listener = onModeChanged
        onModeChanged = null
        check(if (mode == ListLayoutMode.GRID) grid.id else list.id)
        onModeChanged = listener
    }
}
