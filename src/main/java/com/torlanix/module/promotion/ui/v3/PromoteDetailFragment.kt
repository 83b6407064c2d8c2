/*
 * Loads one promotion by id through PromoteDetailRepo, turns it into a flat list of Row values and
 * shows them in a two-column grid where only products take one column. Both load and
 * onFilterApplied end in show, which rebuilds the rows, redraws everything and restarts a
 * one-second ticker that redraws the header's countdown. Adding a product goes from the fragment
 * to PromoteDetailPresenter and then to PromotionBasketLayout. The basket's onConfirm posts its
 * items to the cart API. Dialogs and views get listener objects built with the fragment itself,
 * which then call back into it.
 */
package com.torlanix.module.promotion.ui.v3

import android.graphics.Color
import android.graphics.Typeface
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.image.ImageLoader
import app.router.RouteFactory
import app.router.ShoppingCartRouter
import app.ui.ElevationLevel
import com.torlanix.R
import com.torlanix.activity.NyBaseActionBarActivity
import com.torlanix.base.config.AppConfig
import com.torlanix.base.router.args.ProductPageActivityArgs
import com.google.gson.Gson
import com.torlanix.data.model.promotion.v3.PromotionEngineCalculateSalePage
import com.torlanix.data.model.promotion.v3.PromotionEngineDetailData
import com.torlanix.data.model.promotion.v3.PromotionEngineDetailGiftRule
import giftrule.GiftRuleItem
import com.torlanix.data.model.promotion.v3.PromotionEngineDetailRule
import com.torlanix.data.model.promotion.v3.PromotionEngineSalePageList
import com.torlanix.data.model.promotion.v3.PromotionEngineTypeEnum
import com.torlanix.module.promotion.ui.v3.basket.PromotionBasketLayout
import com.torlanix.module.promotion.ui.v3.detailpage.PromotionDetailInfoActivity
import com.torlanix.retrofit.TorlaNixApiClient
import coupon.product.ui.MultiClickListener
import host.PromotionToolbarHost
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import price.PriceFormat
import promotion.PromoteIds
import promotion.PromoteLayouts
import itemwrapper.FilterItem
import promotion2.ApplyFilterClickListener
import promotion2.MessageQueueClickListener
import promotion2.PromoteFilterController
import promotiondialog.PromotionDialogHolder
import promotion2.PromoteDetailRepo
import promotionpref.PromotionPreferences
import promotion2.RetryClickListener
import salepage.SalePageItem
import java.util.LinkedList
import java.util.Queue

/**
 * The promotion engine's page of one promotion (its id in the arguments): its name, countdown to
 * its end, its rules and gifts, then its products as a grid; a product opens its product page, and
 * its button puts it in the basket below, whose items go to the cart. A promotion with product
 * groups shows one group's products or all, as its filter (a tap on the products' title) chooses.
 */
class PromoteDetailFragment : Fragment(), PromotionBasketLayout.BasketListener {
    /**
     * Reads 0 when the arguments are missing or hold no id; the repo and basket are then asked
     * about promotion 0.
     */
    val promotionId: Int get() = arguments?.getInt(ARG_PROMOTION_ID) ?: 0
    val isShoppingCart: Boolean get() = arguments?.getBoolean(ARG_IS_SHOPPING_CART) ?: false

    /** The rows shown: header, section titles, rules, gifts and products. */
    val rows = ArrayList<Row>()
    /**
     * The promotion last shown; it is null until the first load succeeds. onFilterApplied and the
     * section row's tap do nothing while it is null.
     */
    var detail: PromotionEngineDetailData? = null
        private set

    private lateinit var list: RecyclerView
    private lateinit var progress: ProgressBar
    /**
     * Set in onViewCreated; the presenter puts loaded products into it.
     */
    lateinit var basket: PromotionBasketLayout
        private set

    /** Points at the groups to choose from, until a tap hides it for good (per promotion type). */
    lateinit var tabHintLayout: View
        private set
    private val adapter = RowAdapter()
    private val repo = PromoteDetailRepo()
    private val filter = PromoteFilterController()
    /**
     * Built in onViewCreated with the view lifecycle's scope, so the sale-page loads it runs end
     * with the view.
     */
    lateinit var mPresenter: PromoteDetailPresenter
        private set
    private val ticker = Handler(Looper.getMainLooper())
    /**
     * Redraws row 0 every second while it is the header, so its bind recomputes the countdown from
     * the clock; show starts it and onDestroyView stops it.
     */
    private val tick = object : Runnable {
        override fun run() {
            if (rows.firstOrNull() is Row.Header) adapter.notifyItemChanged(0)
            // Reposts itself even while no header is shown, until removeCallbacks stops it.
            ticker.postDelayed(this, 1000)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(PromoteLayouts.promote_detail_fragment, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        list = view.findViewById(PromoteIds.promote_detail_list)
        progress = view.findViewById(PromoteIds.promote_detail_progress)
        basket = view.findViewById(PromoteIds.promote_detail_basket)
        tabHintLayout = view.findViewById(PromoteIds.promote_detail_tab_hint)
        // The repo needs its context and preferences before any call; the same preferences hold
        // the tab hint flags that show reads.
        repo.context = requireContext()
        repo.preferences = PromotionPreferences(requireContext()).preferences
        // The presenter shares this repo, so it is built after the repo is ready.
        mPresenter = PromoteDetailPresenter(this, viewLifecycleOwner.lifecycleScope, repo)
        // The basket starts empty for this shop and promotion and reports its confirm to this
        // fragment's onConfirm.
        basket.setUp(AppConfig.getShopId(), promotionId, viewLifecycleOwner.lifecycleScope, this)
        val grid = GridLayoutManager(requireContext(), 2)
        grid.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            // Products take one of two spans, so two sit side by side; the header, sections, rules
            // and gifts take the full width. Example: rows Header, Section, Product, Product,
            // Product lay out as full, full, a pair, then one alone.
            override fun getSpanSize(position: Int) = if (rows[position] is Row.Product) 1 else 2
        }
        list.layoutManager = grid
        list.adapter = adapter
        (activity as? PromotionToolbarHost)?.run {
            elevateAppBar(ElevationLevel.LevelOne)
            setToolbarBackground(Color.WHITE)
        }
        load()
    }

    /** Loads the promotion (with the member card its scope counts) and the first page of its products. */
    fun load() {
        // The progress stays until the detail and the first product page have both finished or
        // failed.
        progress.visibility = View.VISIBLE
        viewLifecycleOwner.lifecycleScope.launch {
            try {
                val answer = repo.fetchPromoteDetail(promotionId)
                // A missing data field becomes an error carrying the answer's message, or its
                // return code when there is none, so it lands in the failure branch.
                val data = answer.data ?: throw IllegalStateException(answer.message ?: answer.returnCode)
                // products() runs after the detail, in sequence, and uses whatever group
                // filter.chosen holds at that moment.
                show(data, products())
            } catch (e: Exception) {
                // Any failure replaces every row with a single message row; detail keeps the
                // promotion shown before, if there was one.
                rows.clear()
                rows += Row.Message(getString(R.string.promotion_detail_load_failed))
                adapter.notifyDataSetChanged()
            } finally {
                // finally hides the progress on success, failure and cancellation alike.
                progress.visibility = View.GONE
            }
        }
    }

    /** The first page of the promotion's products, of the filter's group. */
    private suspend fun products(): List<PromotionEngineSalePageList.SalePage> =
        (repo.fetchOnIo(promotionId, 0, 0, PAGE_SIZE, filter.chosen?.tagId, null) as PromotionEngineSalePageList).data?.salePageList.orEmpty()

    /**
     * Hands out the fragment's own filter state, which products() and the products title row also
     * read.
     */
    fun filterController(): PromoteFilterController = filter

    /** Shows the filter's group's products; the list goes back to the filter's row. */
    fun onFilterApplied(mainGroupId: Long) {
        // Without a loaded promotion there is nothing to rebuild.
        val data = detail ?: return
        viewLifecycleOwner.lifecycleScope.launch {
            try {
                show(data, products())
                // The scroll comes after show, so the position refers to the rebuilt rows.
                list.scrollToPosition(filter.position)
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                rows.clear()
                rows += Row.Message(getString(R.string.promotion_detail_load_failed))
                adapter.notifyDataSetChanged()
            }
        }
    }

    /** The promotion's groups to choose from; Show applies the one chosen. */
    private fun showFilter(data: PromotionEngineDetailData, position: Int) {
        // Each group becomes a FilterItem whose id is its index; a group without a title shows its
        // tag id instead.
        val items = data.groups.mapIndexed { i, group -> FilterItem(i.toLong(), group.title ?: group.tagId, group.tagId) }
        // Marks the group currently applied; with none chosen, no item starts selected.
        items.forEach { it.isSelected = it.tagId == filter.chosen?.tagId }
        // lateinit lets the callback refresh the holder that the callback is itself passed to.
        lateinit var holder: PromotionDialogHolder
        holder = PromotionDialogHolder(requireContext(), items) { chosen ->
            if (chosen == null) items.forEach { it.isSelected = false }
            holder.refresh()
        }
        // Show hands the items and the section row's position to ApplyFilterClickListener; Cancel
        // only closes the dialog.
        androidx.appcompat.app.AlertDialog.Builder(requireContext()).setView(holder.view)
            .setPositiveButton(R.string.promotion_filter_apply, ApplyFilterClickListener(this, 0, 0, items, position))
            .setNegativeButton(android.R.string.cancel, null).show()
    }

    private fun show(data: PromotionEngineDetailData, products: List<PromotionEngineSalePageList.SalePage>) {
        // detail is set before the rows so that the section row's filter tap opens this
        // promotion's groups.
        detail = data
        (activity as? NyBaseActionBarActivity)?.setToolbarTitle(data.name)
        // Row order is fixed: header, the rules section if any, the gifts section if any, the
        // products title, then the products. Example: 2 rules, no gifts and 3 products give 1 + 1
        // + 2 + 1 + 3 = 8 rows.
        rows.clear()
        rows += Row.Header(data)
        if (data.rules.isNotEmpty()) {
            rows += Row.Section(getString(R.string.promotion_detail_rules_title))
            data.rules.forEach { rows += Row.Message(ruleText(it)) }
        }
        if (!data.giftRules.isNullOrEmpty()) {
            rows += Row.Section(getString(R.string.promotion_detail_gifts_title))
            // The i-th built item is paired with data.giftRules[i], so buildGiftRuleItems must
            // give one item per gift rule, in the same order.
            repo.buildGiftRuleItems(data.giftRules, data.type).forEachIndexed { i, item -> rows += Row.Gift(data.giftRules[i], giftText(item, data.giftRules[i])) }
        }
        // The products title carries the filter only when the promotion has groups.
        rows += Row.Section(getString(R.string.promotion_detail_products_title), data.groups.isNotEmpty())
        products.forEach { rows += Row.Product(it) }
        adapter.notifyDataSetChanged()
        // Free-gift promotions have their own flag, so hiding the hint for one kind leaves it for
        // the other. The hint shows only when there are groups and the flag is still unset.
        val hintKey = if (data.type == PromotionEngineTypeEnum.DiscountReachPriceWithFreeGift) TAB_HINT_FREE_GIFT_SHOWN else TAB_HINT_SHOWN
        tabHintLayout.visibility = if (data.groups.isNotEmpty() && !repo.preferences.getBoolean(hintKey, false)) View.VISIBLE else View.GONE
        tabHintLayout.setOnClickListener(MultiClickListener(1, this, data.type))
        // Removing the callback first keeps a single ticker running however often show is called;
        // the first tick comes a second later.
        ticker.removeCallbacks(tick)
        ticker.postDelayed(tick, 1000)
    }

    /** A threshold's text: pieces or a price to reach, a percentage or an amount off. */
    fun ruleText(rule: PromotionEngineDetailRule): String {
        // A piece threshold wins: when reachPiece is set it is the text, otherwise reachPrice, or
        // zero when that is null, is formatted as a price.
        val reach = rule.reachPiece?.toString() ?: PriceFormat.format(rule.reachPrice ?: java.math.BigDecimal.ZERO)
        val byPiece = rule.reachPiece != null
        // A discountRate picks the rate texts, otherwise discountPrice (zero when null) is the
        // amount off. Example: reachPiece 3 with discountRate 10 uses
        // promotion_detail_rule_piece_rate with "3" and "10".
        return if (rule.discountRate != null) {
            getString(if (byPiece) R.string.promotion_detail_rule_piece_rate else R.string.promotion_detail_rule_price_rate, reach, rule.discountRate.toString())
        } else {
            val off = PriceFormat.format(rule.discountPrice ?: java.math.BigDecimal.ZERO)
            getString(if (byPiece) R.string.promotion_detail_rule_piece_price else R.string.promotion_detail_rule_price_price, reach, off)
        }
    }

    /** A gift rule's text: what reaches it (by the promotion's type), the gift and its quantity. */
    private fun giftText(item: GiftRuleItem, gift: PromotionEngineDetailGiftRule): String =
        listOf(item.description, gift.title.orEmpty(), item.qtyText).filter { it.isNotEmpty() }.joinToString(" ")

    /** The time left to the promotion's end, or that it has ended. */
    fun countdownText(end: Long, now: Long = System.currentTimeMillis()): String {
        // Whole seconds left, with the division dropping any fraction.
        val left = (end - now) / 1000
        if (left <= 0) return getString(R.string.promotion_detail_ended)
        // Splits the seconds into days, hours, minutes and seconds. Example: 90061 s left gives 1
        // day, 1 hour, 1 minute and 1 second.
        return getString(R.string.promotion_detail_ends_in, (left / 86400).toInt(), (left % 86400 / 3600).toInt(), (left % 3600 / 60).toInt(), (left % 60).toInt())
    }

    private fun openProduct(salePage: PromotionEngineSalePageList.SalePage) {
        // Opens the product page with the sale page id as text and this shop; the other arguments
        // are passed as they stand.
        RouteFactory.createProductPageRoute(
            ProductPageActivityArgs(salePage.salePageId.toString(), AppConfig.getShopId(), "Normal", "promotion", false),
        ).navigate(requireContext(), null)
    }

    fun showLoading() {
        progress.visibility = View.VISIBLE
    }

    fun hideLoading() {
        progress.visibility = View.GONE
    }

    /** A product's add to basket: its sale page loads first, then the piece goes in. */
    private fun addToBasket(salePage: PromotionEngineSalePageList.SalePage) {
        // The spinner stays until the presenter's fetchSalePage hides it, which it does before
        // checking whether the load worked.
        showLoading()
        // Always one piece, in the presenter's scope, which is the view lifecycle's.
        mPresenter.coroutineScope.launch { mPresenter.fetchSalePage(SalePageItem(salePage), 1) }
    }

    /** The product's sale page didn't load: Retry loads it again for the same quantity. */
    fun showSalePageFailed(item: SalePageItem, qty: Int) {
        androidx.appcompat.app.AlertDialog.Builder(requireContext()).setMessage(R.string.promotion_salepage_load_failed)
            .setPositiveButton(R.string.retry, RetryClickListener(this, item, qty))
            .setNegativeButton(android.R.string.cancel, null).show()
    }

    /** The basket's items go to the cart, which opens once they are in. */
    override fun onConfirm(salePages: List<PromotionEngineCalculateSalePage>) {
        // The cart API takes the items as a JSON array of objects keyed SalePageId,
        // SaleProductSKUId and Qty.
        val json = Gson().toJson(salePages.map { mapOf("SalePageId" to it.salePageId, "SaleProductSKUId" to it.saleProductSKUId, "Qty" to it.qty) })
        viewLifecycleOwner.lifecycleScope.launch {
            // The blocking call runs on the IO dispatcher; runCatching turns any failure into a
            // null answer, which is handled like a refusal.
            val answer = runCatching {
                withContext(Dispatchers.IO) { TorlaNixApiClient.instance.api.getSendToCart(AppConfig.getShopId(), json).blockingFirst() }
            }.getOrNull()
            // Only return code API5101 opens the cart.
            if (answer?.returnCode == "API5101") {
                ShoppingCartRouter(requireContext()).openShoppingCart()
            } else {
                // Each item the cart refused says why, one dialog after another.
                val messages = answer?.data?.mapNotNull { it.message }.orEmpty().ifEmpty { listOf(answer?.message ?: getString(R.string.promotion_detail_load_failed)) }
                // If no refused item gave a message, the answer's own message is used, then the
                // generic load-failed text.
                showNextMessage(LinkedList<String?>(messages))
            }
        }
    }

    /** Shows the queue's next message; its button shows the one after. */
    fun showNextMessage(messageQueue: Queue<String?>) {
        // An empty queue ends the chain; a null entry also ends it, and any messages after it are
        // not shown.
        val message = messageQueue.poll() ?: return
        androidx.appcompat.app.AlertDialog.Builder(requireContext()).setMessage(message)
            .setPositiveButton(android.R.string.ok, MessageQueueClickListener(this, messageQueue)).show()
    }

    override fun onDestroyView() {
        // The ticker's Handler is on the main looper and not tied to the lifecycle, so it is
        // stopped here with the view.
        ticker.removeCallbacks(tick)
        super.onDestroyView()
    }

    /**
     * One entry per list position; the adapter and the grid's span lookup both index rows by
     * adapter position.
     */
    sealed class Row {
        class Header(val data: PromotionEngineDetailData) : Row()
        /**
         * When filtered is set, the section shows the chosen group and opens the filter on tap.
         */
        class Section(val title: String, val filtered: Boolean = false) : Row()
        class Message(val text: String) : Row()
        class Gift(val gift: PromotionEngineDetailGiftRule, val text: String) : Row()
        class Product(val salePage: PromotionEngineSalePageList.SalePage) : Row()
    }

    /**
     * Reads rows directly, so every change to rows must be followed by a notify call, as show,
     * load and onFilterApplied do.
     */
    private inner class RowAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        override fun getItemCount() = rows.size

        /**
         * Product maps to type 1, Header to type 2, and sections, messages and gifts share type 0.
         */
        override fun getItemViewType(position: Int) = when (rows[position]) {
            is Row.Product -> 1
            is Row.Header -> 2
            else -> 0
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            val context = parent.context
            val cell = LinearLayout(context).apply {
                orientation = LinearLayout.VERTICAL
                // setPadding takes pixels, not dp.
                setPadding(16, 12, 16, 12)
                layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            }
            // Type 1 cells hold a picture, title, price and add button; type 2 cells hold a name,
            // description with countdown and the more-info link; type 0 cells hold two texts only.
            if (viewType == 1) {
                // A picture 320 pixels high across the cell's width.
                cell.addView(ImageView(context).apply { scaleType = ImageView.ScaleType.CENTER_CROP }, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 320))
            }
            cell.addView(TextView(context))
            cell.addView(TextView(context))
            if (viewType == 1) cell.addView(TextView(context).apply { text = getString(R.string.promotion_basket_add); setPadding(0, 12, 0, 0); setTextColor(Color.parseColor("#1565C0")) })
            if (viewType == 2) cell.addView(TextView(context).apply { text = getString(R.string.promotion_v2_info_more); setPadding(0, 12, 0, 0); setTextColor(Color.parseColor("#1565C0")) })
            return object : RecyclerView.ViewHolder(cell) {}
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val cell = holder.itemView as LinearLayout
            // Only the TextView children, in order; the product picture is skipped, so texts[0] is
            // always the first text.
            val texts = (0 until cell.childCount).map { cell.getChildAt(it) }.filterIsInstance<TextView>()
            val (first, second) = texts.take(2)
            // Recycled cells are reset to normal weight, 14sp, a visible second text and no click
            // before each row sets its own.
            first.setTypeface(null, Typeface.NORMAL)
            first.textSize = 14f
            second.visibility = View.VISIBLE
            cell.setOnClickListener(null)
            when (val row = rows[position]) {
                is Row.Header -> {
                    first.text = row.data.name
                    first.textSize = 20f
                    first.setTypeface(null, Typeface.BOLD)
                    // Shows the description, if any, above a countdown computed at bind time; the
                    // ticker's rebind every second keeps it current.
                    second.text = listOfNotNull(row.data.description, countdownText(row.data.endDateTime)).joinToString("\n")
                    // texts[2] is the more-info link, which only type 2 cells have.
                    texts[2].setOnClickListener { PromotionDetailInfoActivity.start(requireContext(), row.data, row.data.rules.map(::ruleText)) }
                }
                is Row.Section -> {
                    first.text = row.title
                    first.setTypeface(null, Typeface.BOLD)
                    second.visibility = if (row.filtered) View.VISIBLE else View.GONE
                    if (row.filtered) {
                        second.text = getString(R.string.promotion_filter, filter.chosen?.title ?: getString(R.string.promotion_filter_all))
                        // bindingAdapterPosition is read at tap time, so the dialog gets the
                        // section's current position.
                        cell.setOnClickListener { detail?.let { showFilter(it, holder.bindingAdapterPosition) } }
                    }
                }
                is Row.Message -> {
                    first.text = row.text
                    second.visibility = View.GONE
                }
                is Row.Gift -> {
                    first.text = row.text
                    second.visibility = View.GONE
                }
                is Row.Product -> {
                    val picture = cell.getChildAt(0) as ImageView
                    // Only a non-empty URL is loaded.
                    row.salePage.picUrl?.takeIf { it.isNotEmpty() }?.let { ImageLoader.with(cell.context).load(picture, it) }
                    first.text = row.salePage.title
                    // These product settings are not reset on rebind, since type 1 cells only ever
                    // show products.
                    first.maxLines = 2
                    second.text = PriceFormat.format(row.salePage.price)
                    second.setTextColor(Color.parseColor("#D32F2F"))
                    second.gravity = Gravity.START
                    cell.setOnClickListener { openProduct(row.salePage) }
                    // A sold-out product's add button is disabled, though its listener is still
                    // set.
                    texts[2].isEnabled = !row.salePage.isSoldOut
                    texts[2].setOnClickListener { addToBasket(row.salePage) }
                }
            }
        }
    }

    companion object {
        const val ARG_PROMOTION_ID = "com.torlanix.promotedetail.promotionid"
        const val ARG_IS_SHOPPING_CART = "com.torlanix.promotedetail.isshoppingcart"
        /**
         * How many products one request asks for; only the first page is ever loaded.
         */
        const val PAGE_SIZE = 50

        /** The preference keys of the tab hint having been shown (MultiClickListener sets them). */
        const val TAB_HINT_SHOWN = "com.torlanix.promotion.tabhint.haveshown"
        const val TAB_HINT_FREE_GIFT_SHOWN = "com.torlanix.promotion.reachprice.freegift.tabhint.haveshown"
    }
}
