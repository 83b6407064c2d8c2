/*
 * Keeps the promotion basket's items in a CalculateRequestBuilder, which is both the list the rows
 * show and the request sent to the promotion engine. setUp must run first: it fixes the promotion,
 * scope and builder, and until then the adapter counts no rows. Every change (addItem, or a row's
 * plus, minus or delete) edits the builder's list and calls calculate, which stores the engine's
 * answer in result and redraws through show. goToCart and the confirm dialog both end in the
 * BasketListener's onConfirm with the builder's items.
 */
package com.torlanix.module.promotion.ui.v3.basket

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.webapi.continuation.ApiClientProvider
import com.torlanix.R
import com.torlanix.data.model.promotion.v3.PromotionEngineCalculateReturnCode
import com.torlanix.data.model.promotion.v3.PromotionEngineCalculateSalePage
import com.torlanix.data.model.promotion.v3.PromotionEngineSalePageList
import com.torlanix.data.model.promotion.v3.RelatedItemGroupEntity
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import price.PriceFormat
import promotion.basket.listeners.BasketDialogClickListener
import promotion.basket.listeners.CalculateCallback
import promotion.basket.listeners.CalculateRequestBuilder
import promotion.basket.listeners.ItemChangedRunnable
import promotion.basket.listeners.LayoutClickListener
import promotion.basket.listeners.NavigationClickListener
import promotion.basket.listeners.SalePageMatcher
import java.math.BigDecimal

/**
 * The promotion basket bar: the items put in it (shown when its summary is tapped), the discount the
 * promotion engine calculates for them, what is missing to the next threshold, the gifts reached,
 * and a button that takes the items to the cart.
 */
class PromotionBasketLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : FrameLayout(context, attrs), BasketItemListener {

    /** What the basket hands on: its items, to the cart. */
    interface BasketListener {
        fun onConfirm(salePages: List<PromotionEngineCalculateSalePage>)
    }

    /**
     * lateinit and set by setUp, so goToCart and handleDialogConfirm throw if they run before
     * setUp.
     */
    lateinit var mListener: BasketListener
    private var promotionId = 0
    private lateinit var scope: CoroutineScope
    private lateinit var calculator: CalculateRequestBuilder
    /**
     * Optional hooks told when a calculation begins and what it answered, including a null answer.
     */
    private var calculateCallback: CalculateCallback? = null

    /** The engine's last calculation of the basket. */
    var result: PromotionEngineCalculateReturnCode.Data? = null
        private set

    /** The basket's items, as the cart is to get them. */
    val confirmPayload: List<PromotionEngineCalculateSalePage> get() = calculator.getSalePagesWithTags()

    val adapter = BasketAdapter()
    /**
     * Hidden at first; handleLayoutClick toggles it and handleBackClick closes it.
     */
    val itemList = RecyclerView(context).apply {
        layoutManager = LinearLayoutManager(context)
        adapter = this@PromotionBasketLayout.adapter
        visibility = View.GONE
    }
    val summaryView = TextView(context).apply { textSize = 15f }
    val giftView = TextView(context).apply { setTextColor(Color.parseColor("#2E7D32")); visibility = View.GONE }
    val cartButton = Button(context).apply { text = context.getString(R.string.promotion_basket_to_cart) }

    init {
        setBackgroundColor(Color.WHITE)
        val bar = LinearLayout(context).apply {
            orientation = LinearLayout.HORIZONTAL
            setPadding(24, 12, 24, 12)
            val texts = LinearLayout(context).apply {
                orientation = LinearLayout.VERTICAL
                addView(summaryView)
                addView(giftView)
                setOnClickListener(LayoutClickListener(this@PromotionBasketLayout, 0))
            }
            // A zero width with weight 1 lets the texts take all the bar's room beside the cart
            // button.
            addView(texts, LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f))
            addView(cartButton)
        }
        // The item list is stacked above the bar in a single vertical column.
        addView(LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            addView(itemList)
            addView(bar)
        })
        cartButton.setOnClickListener(NavigationClickListener(this, 0))
    }

    /** Starts an empty basket of the promotion; calculations run in [scope]. */
    fun setUp(shopId: Int, promotionId: Int, scope: CoroutineScope, listener: BasketListener, callback: CalculateCallback? = null) {
        this.promotionId = promotionId
        this.scope = scope
        this.calculator = CalculateRequestBuilder(shopId, 0)
        this.calculateCallback = callback
        mListener = listener
        // Draws the empty state at once: with no items the summary reads empty and the cart button
        // is disabled, whatever result holds.
        show()
    }

    /** Puts qty pieces of a promotion product in the basket and calculates it again. */
    fun addItem(salePage: PromotionEngineSalePageList.SalePage, qty: Int = 1) {
        // Looks for the same product and SKU already in the basket, with no related groups.
        // Example: 2 pieces in, maxPurchase 3, adding 2 makes 4 > 3, so only the limit toast shows
        // and nothing is added.
        val item = confirmPayload.firstOrNull(SalePageMatcher(salePage.salePageId.toLong(), salePage.saleProductSKUId, calculator, null))
        if (item != null && item.qty + qty > item.maxPurchase) return onIncreaseUnavailable(this)
        // Otherwise the builder takes the pieces at the salePage's price, which the presenter sets
        // from the freshly loaded page; the empty strings and nulls are passed as they stand.
        calculator.addSalePage(salePage.salePageId.toLong(), salePage.saleProductSKUId, qty, salePage.price, salePage.picUrl ?: "", "",
            salePage.title, salePage.maxPurchase, "", null, null, null, null)
        calculate()
    }

    /** Sends the basket to the promotion engine and shows its discount, what is missing and the gifts. */
    fun calculate() {
        // onBegin runs at once on the caller's thread, before the request is sent; onResult runs
        // after show, with the answer or null.
        calculateCallback?.onBegin()
        scope.launch {
            // runCatching keeps a failed call from ending the coroutine; cancellation is rethrown
            // just below so the scope can still stop it.
            val call = runCatching { ApiClientProvider.calculatePromotionEngine(promotionId, calculator.getRequest()) }
            call.exceptionOrNull()?.let { error ->
                if (error is CancellationException) throw error
                Toast.makeText(context, error.localizedMessage ?: error.toString(), Toast.LENGTH_SHORT).show()
            }
            val answer = call.getOrNull()
            // Only a call that completes changes result: return code API0001 keeps its data, and
            // any other code clears it to null. A thrown call leaves the previous result in place.
            if (call.isSuccess) result = answer?.data?.takeIf { answer.returnCode == "API0001" }
            // A call that answered but gave no usable result shows the answer's message.
            if (answer != null && result == null) Toast.makeText(context, answer.message, Toast.LENGTH_SHORT).show()
            show()
            calculateCallback?.onResult(answer)
        }
    }

    private fun show() {
        val items = calculator.getRequest().salePageList
        val data = result
        // The summary needs both items and a result. Example: matched, with missingQty 1, gives
        // three lines (totals, discount, missing quantity); missingQty takes precedence over
        // missingPrice when both are set.
        summaryView.text = if (items.isEmpty() || data == null) {
            context.getString(R.string.promotion_basket_empty)
        } else {
            val lines = mutableListOf(context.getString(R.string.promotion_basket_total, data.totalQty.toString(), PriceFormat.format(data.totalPrice)))
            if (data.isMatched) lines += context.getString(R.string.promotion_basket_discount, PriceFormat.format(data.discount))
            when {
                data.missingQty != null -> lines += context.getString(R.string.promotion_basket_missing_qty, data.missingQty.toString())
                data.missingPrice != null -> lines += context.getString(R.string.promotion_basket_missing_price, PriceFormat.format(data.missingPrice))
            }
            lines.joinToString("\n")
        }
        // Gifts show only while the basket has items, even if result still lists some.
        val gifts = data?.giftList.orEmpty().takeIf { items.isNotEmpty() }.orEmpty()
        giftView.text = gifts.joinToString("\n") { context.getString(R.string.promotion_basket_gift, it.title.orEmpty(), it.qty.toString()) }
        giftView.visibility = if (gifts.isEmpty()) View.GONE else View.VISIBLE
        // The cart button needs at least one item but not a reached threshold; goToCart asks first
        // when the threshold is not met.
        cartButton.isEnabled = items.isNotEmpty()
        adapter.notifyDataSetChanged()
        updateLayout()
    }

    /** Tapping the summary shows or hides the basket's items. */
    fun handleLayoutClick() {
        itemList.visibility = if (itemList.visibility == View.VISIBLE) View.GONE else View.VISIBLE
        updateLayout()
    }

    /** To the cart; a basket short of the promotion's threshold asks first. */
    fun goToCart() {
        // Only isMatched true goes straight on; a null result (never calculated, or last answer
        // rejected) also asks first.
        if (result?.isMatched == true) {
            mListener.onConfirm(confirmPayload)
        } else {
            AlertDialog.Builder(context)
                .setMessage(R.string.promotion_basket_not_reached)
                .setPositiveButton(R.string.promotion_basket_to_cart, BasketDialogClickListener(this))
                .setNegativeButton(android.R.string.cancel, null)
                .show()
        }
    }

    /**
     * Returns the item's index in the builder's list, or -1; the callers below do nothing on -1.
     */
    private fun find(salePageId: Long, saleProductSKUId: Long, relatedItemGroups: List<RelatedItemGroupEntity>?) =
        calculator.getRequest().salePageList.indexOfFirst(SalePageMatcher(salePageId, saleProductSKUId, calculator, relatedItemGroups))

    override fun onIncreaseQty(salePageId: Long, saleProductSKUId: Long, skuDisplayTitle: String, price: BigDecimal, imageUrl: String, title: String, relatedItemGroups: List<RelatedItemGroupEntity>?) {
        val position = find(salePageId, saleProductSKUId, relatedItemGroups)
        if (position < 0) return
        // The quantity is changed in place in the request list that the rows read.
        // ItemChangedRunnable is posted with the position, so it runs on the main thread after
        // this call returns, and then the engine recalculates.
        calculator.getRequest().salePageList[position].qty += 1
        post(ItemChangedRunnable(this, position))
        calculate()
    }

    override fun onIncreaseUnavailable(view: View) {
        Toast.makeText(context, R.string.promotion_basket_max, Toast.LENGTH_SHORT).show()
    }

    override fun onDecreaseQty(salePageId: Long, saleProductSKUId: Long, skuDisplayTitle: String, price: BigDecimal, imageUrl: String, title: String, relatedItemGroups: List<RelatedItemGroupEntity>?) {
        val position = find(salePageId, saleProductSKUId, relatedItemGroups)
        if (position < 0) return
        // Same as onIncreaseQty, with one piece fewer.
        calculator.getRequest().salePageList[position].qty -= 1
        post(ItemChangedRunnable(this, position))
        calculate()
    }

    override fun onDecreaseLastQty(position: Int, salePageId: Long, saleProductSKUId: Long, title: String, relatedItemGroups: List<RelatedItemGroupEntity>?) =
        onDeleteItem(position, salePageId, saleProductSKUId, title, relatedItemGroups)

    override fun onDeleteItem(position: Int, salePageId: Long, saleProductSKUId: Long, title: String, relatedItemGroups: List<RelatedItemGroupEntity>?) {
        // The position argument is not used; the item is found again by its ids, and that index is
        // both removed and notified.
        val index = find(salePageId, saleProductSKUId, relatedItemGroups)
        if (index < 0) return
        calculator.getRequest().salePageList.removeAt(index)
        adapter.notifyItemRemoved(index)
        calculate()
    }

    /** Lays the basket out again after its items changed. */
    fun updateLayout() {
        requestLayout()
    }

    companion object {
        /** Back on the basket closes its open list of items. */
        @JvmStatic
        fun handleBackClick(layout: PromotionBasketLayout) {
            // Does nothing when the list is already hidden.
            if (layout.itemList.visibility == View.VISIBLE) layout.handleLayoutClick()
        }

        /** The basket's way on: to the cart. */
        @JvmStatic
        fun handleNavigationClick(layout: PromotionBasketLayout) = layout.goToCart()

        /** Confirms the basket: its items go to the cart. */
        @JvmStatic
        fun handleDialogConfirm(layout: PromotionBasketLayout) = layout.mListener.onConfirm(layout.confirmPayload)
    }

    inner class BasketAdapter : RecyclerView.Adapter<PromotionBasketViewHolder>() {
        /**
         * The RecyclerView gets this adapter in the constructor, before setUp creates the builder,
         * so the count is zero until then.
         */
        override fun getItemCount() = if (::calculator.isInitialized) calculator.getRequest().salePageList.size else 0

        /**
         * Each row is a padded LinearLayout, and its holder is given the basket itself.
         */
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = PromotionBasketViewHolder(
            LinearLayout(parent.context).apply {
                layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                setPadding(24, 4, 24, 4)
            },
            this@PromotionBasketLayout,
        )

        /**
         * Binds the request's item at that position, so the rows always mirror the builder's list.
         */
        override fun onBindViewHolder(holder: PromotionBasketViewHolder, position: Int) =
            holder.bind(calculator.getRequest().salePageList[position])
    }
}
