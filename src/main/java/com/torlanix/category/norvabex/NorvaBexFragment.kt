/*
 * Keeps the browse history as a comma-separated list of ids in shared preferences: record puts the
 * id just viewed at the front, and refreshHistory reads the list, asks NorvaBexRepo for the sale
 * pages, fills dataSource and hands the pages to HistoryAdapter. The layout choice is stored under
 * its own key, and checking the layout switch on view creation passes the stored mode to
 * FragmentModeCallback. The adapter and the item decorations turn a layout mode into row views and
 * spacing; dataSource is shared with the repo, which fills the collected ids the adapter marks.
 */
package com.torlanix.category.norvabex

import android.content.Context
import android.graphics.Color
import android.graphics.Rect
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import app.image.ImageLoader
import app.listlayout.ListLayoutMode
import app.norvabex.ActionClickListener
import app.norvabex.ClickHandler
import app.norvabex.FragmentModeCallback
import app.norvabex.NorvaBexRepo
import app.productcard.ProductCardEntity
import app.ui.viewholder2.ListLayoutState
import com.torlanix.R
import com.torlanix.category.newcategory.RadioBannerV2
import com.torlanix.nineyirouter.RouterHelper
import formatting.PriceFormat
import kotlinx.coroutines.launch
import prefs.AppPrefs
import productcard.ProductData
import reporting.ErrorReporter
import routes.RouteNames
import salepagefilter.PromotionSalePageFilter

/**
 * The sale pages the user looked at (route SalePageHistoryFragment), the last one first, as the
 * product page records them ([record]), loaded through NorvaBexRepo, those the member collected
 * marked; a card opens its product page. The layout switch lays the cards out large, as a grid or
 * as a list (FragmentModeCallback), and the page keeps the choice. The header's "Clear history"
 * asks (ClickHandler), then forgets them (DialogClickListener).
 */
class NorvaBexFragment : Fragment() {
    /**
     * Lazy because requireContext works only once the fragment is attached.
     */
    val prefs by lazy { AppPrefs(requireContext()) }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.norvabex_fragment, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The clear button's click goes to ClickHandler with case 0.
        view.findViewById<TextView>(R.id.history_clear).setOnClickListener(ClickHandler(this, 0))
        // With no history, "Go shopping" leaves it for the home (the default route).
        goShopping = view.findViewById(R.id.history_go_shopping)
        goShopping.setOnClickListener(ActionClickListener(this, 0))
        getRecyclerView().adapter = historyAdapter
        // The listener is set before check, so the check reaches FragmentModeCallback and the
        // stored choice is applied when the page opens.
        layoutSwitch = view.findViewById<RadioBannerV2>(R.id.history_layout_switch).apply {
            onLayoutModeChangeListener = FragmentModeCallback(this@NorvaBexFragment)
            // Turns the stored enum entry into the switch's layout mode.
            check(when (promotionSalePageFilter) {
                PromotionSalePageFilter.b -> ListLayoutMode.LARGE
                PromotionSalePageFilter.s -> ListLayoutMode.GRID
                PromotionSalePageFilter.l -> ListLayoutMode.LIST
            })
        }
        // Called last, after the adapter, the button and the switch are in place.
        refreshHistory()
    }

    lateinit var goShopping: View
        private set

    lateinit var layoutSwitch: RadioBannerV2
        private set

    /**
     * Looked up on each call, so it needs the view to exist.
     */
    fun getRecyclerView(): HistoryRecyclerView = requireView().findViewById(R.id.history_list)

    /** The layout chosen last (large cards, a grid, a list), kept for the next visit. */
    var promotionSalePageFilter: PromotionSalePageFilter
        get() = PromotionSalePageFilter.entries.firstOrNull { it.name == prefs.sharedPreferences.getString(LAYOUT, null) } ?: PromotionSalePageFilter.s
        set(value) = prefs.sharedPreferences.edit().putString(LAYOUT, value.name).apply()

    /** The spacing of the cards in the layout shown. */
    var listItemDecoration: RecyclerView.ItemDecoration = spacing(0)
        /**
         * Replaced each time getItemDecoration builds a new decoration.
         */
        private set

    /** The spacing of the cards laid out as mode lays them, which becomes the one shown. */
    fun getItemDecoration(mode: ListLayoutMode): RecyclerView.ItemDecoration =
        spacing(if (mode == ListLayoutMode.GRID) 4 else 8).also { listItemDecoration = it }

    /**
     * Converts dp using the list's density on each call and insets all four sides by the same
     * amount; for GRID at density 2.0 that is 8px per side, so two neighbouring cards sit 16px
     * apart.
     */
    private fun spacing(dp: Int) = object : RecyclerView.ItemDecoration() {
        override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
            val px = (dp * parent.resources.displayMetrics.density).toInt()
            outRect.set(px, px, px, px)
        }
    }

    /** The cards listed and the member's collection, which NorvaBexRepo fills. */
    val dataSource = ProductData()
    /**
     * Shares dataSource, so what the repo loads is what the adapter reads.
     */
    private val repo = NorvaBexRepo(dataSource)

    /**
     * Created with the fragment, so it outlives the views it is attached to.
     */
    val historyAdapter = HistoryAdapter()

    /** The cards of the sale pages listed: picture, title and price, marked where the member collected it. */
    inner class HistoryAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        // The adapter's own list; setItems copies the pages into it.
        val items = ArrayList<ProductCardEntity>()
        // Starts as GRID until setLayoutMode is called.
        var layoutMode = ListLayoutState.Mode.GRID
            private set

        fun setLayoutMode(mode: ListLayoutState.Mode) {
            layoutMode = mode
            // The view type comes from the mode, so a full refresh is needed for every row to be
            // rebuilt in the new shape.
            notifyDataSetChanged()
        }

        fun clear() {
            items.clear()
            notifyDataSetChanged()
        }

        // Replaces the whole list with a copy of pages and refreshes every row.
        fun setItems(pages: List<ProductCardEntity>) {
            items.clear()
            items.addAll(pages)
            notifyDataSetChanged()
        }

        override fun getItemCount() = items.size

        // Every row shares the mode's ordinal as its type, so changing the mode makes fresh view
        // holders.
        override fun getItemViewType(position: Int) = layoutMode.ordinal

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            val context = parent.context
            val density = context.resources.displayMetrics.density
            // List rows put the picture beside the texts; the other modes stack them.
            val list = viewType == ListLayoutState.Mode.LIST.ordinal
            val card = LinearLayout(context).apply {
                orientation = if (list) LinearLayout.HORIZONTAL else LinearLayout.VERTICAL
                layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            }
            // LARGE is full width and 320dp tall, GRID full width and 160dp tall, and any other
            // mode a 72dp square.
            val pictureSize = when (viewType) {
                ListLayoutState.Mode.LARGE.ordinal -> ViewGroup.LayoutParams.MATCH_PARENT to (320 * density).toInt()
                ListLayoutState.Mode.GRID.ordinal -> ViewGroup.LayoutParams.MATCH_PARENT to (160 * density).toInt()
                else -> (72 * density).toInt() to (72 * density).toInt()
            }
            // The picture must be child 0 and the texts child 1, because onBindViewHolder reads
            // them by position.
            card.addView(ImageView(context).apply { scaleType = ImageView.ScaleType.CENTER_CROP }, LinearLayout.LayoutParams(pictureSize.first, pictureSize.second))
            val texts = LinearLayout(context).apply {
                orientation = LinearLayout.VERTICAL
                setPadding((8 * density).toInt(), 0, 0, 0)
                // Title, at most two lines.
                addView(TextView(context).apply { maxLines = 2 })
                // Price, in a fixed red.
                addView(TextView(context).apply { setTextColor(Color.parseColor("#D32F2F")) })
            }
            card.addView(texts)
            return object : RecyclerView.ViewHolder(card) {}
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val page = items[position]
            val card = holder.itemView as LinearLayout
            // An empty picture URL loads nothing.
            page.singlePicUrl.takeIf { it.isNotEmpty() }?.let { ImageLoader.with(card.context).load(card.getChildAt(0) as ImageView, it) }
            val texts = card.getChildAt(1) as LinearLayout
            (texts.getChildAt(0) as TextView).text = page.title
            val price = PriceFormat.format(page.price)
            (texts.getChildAt(1) as TextView).text = if (page.id in dataSource.collectionIds) getString(R.string.history_collected, price) else price
            card.setOnClickListener {
                // Opens the product page with the id passed as a string extra.
                RouterHelper.build(RouteNames.routingProductPageActivity)
                    .also { it.extras.putString("salePageId", page.id.toString()) }
                    .navigate(requireContext(), null)
            }
        }
    }

    /** Lists the recorded sale pages anew; one the shop no longer has is left out. */
    fun refreshHistory() {
        val empty = requireView().findViewById<TextView>(R.id.history_empty)
        // The ids are read before the coroutine starts, so a record made while it runs shows on
        // the next refresh.
        val ids = recorded(prefs)
        // Runs in the view's lifecycle scope, so it is cancelled when the view is destroyed.
        viewLifecycleOwner.lifecycleScope.launch {
            try {
                // No ids skips the request; otherwise they go as one string, e.g. [42, 7] becomes
                // "42,7".
                val pages = if (ids.isEmpty()) emptyList() else repo.getNorvaBex(ids.joinToString(","))
                // The products and then the member's collection are updated before the adapter
                // binds, so the collected marks are already known.
                repo.updateProducts(pages)
                repo.updateMemberCollectionIds()
                // Sets the empty text again because a failed earlier load replaced it with the
                // failure text.
                empty.setText(R.string.history_empty)
                historyAdapter.setItems(pages)
                empty.visibility = if (pages.isEmpty()) View.VISIBLE else View.GONE
                // Go shopping shows only while the empty text does.
                goShopping.visibility = empty.visibility
            } catch (e: Exception) {
                // Any failure is reported and the failure text shown; the adapter keeps whatever
                // it listed before.
                ErrorReporter.report(e)
                empty.setText(R.string.drawer_page_load_failed)
                empty.visibility = View.VISIBLE
            }
        }
    }

    companion object {
        /** The recorded sale page ids, the last looked at first, separated by commas. */
        private const val RECORD = "com.torlanix.browse.record"

        /** The layout chosen (a PromotionSalePageFilter's name). */
        private const val LAYOUT = "com.torlanix.browse.record.layout"

        /**
         * A missing value reads as "", whose one piece isn't a number, so the list is empty; any
         * piece that isn't a number is dropped.
         */
        private fun recorded(prefs: AppPrefs): List<Int> =
            prefs.sharedPreferences.getString(RECORD, "").orEmpty().split(',').mapNotNull { it.toIntOrNull() }

        /** Records that the user looked at sale page salePageId, now the last one. */
        @JvmStatic
        fun record(context: Context, salePageId: Int) {
            val prefs = AppPrefs(context)
            // Moves the id to the front and removes its earlier place: with "7,42,9" stored,
            // record(42) leaves "42,7,9".
            val ids = listOf(salePageId) + recorded(prefs).filter { it != salePageId }
            // apply writes the change to memory at once and to disk in the background.
            prefs.sharedPreferences.edit().putString(RECORD, ids.joinToString(",")).apply()
        }
    }
}
