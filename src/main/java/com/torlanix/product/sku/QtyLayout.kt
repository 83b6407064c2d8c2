/*
 * Provides a quantity stepper with minus and plus buttons around an editable count. bind stores
 * the max-quantity, quantity and selected-SKU live data and disables the field. It then hands each
 * stream to its own observer from product.sku.view, seeds the quantity with 1 and wires the
 * buttons and QtyTextWatcher. Buttons and typing both act only by posting to qty, so the observers
 * see a single source of the count. updateButtons recolours the buttons from a count, and the two
 * toast methods share lastToast, so a new message replaces the one on screen.
 */
package com.torlanix.product.sku

import android.content.Context
import android.util.AttributeSet
import android.widget.EditText
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import app.handlers.ColorRes
import graphics.DrawableUtils
import livedata.AddToCartResult
import livedata.ProductCardRepository
import app.handlers.CmsResourceIds
import app.handlers.DrawableRes
import app.handlers.LayoutResources
import app.handlers.StringResources
import shoppingcart.QtyState as SkuDialogEvent
import util.LayoutInflaterProvider
import util.ViewFinder
import product.sku.view.QtyEnabler
import product.sku.view.QtyLayoutMaxQtyObserver
import product.sku.view.QtyLayoutQtyChangedListener
import product.sku.view.QtyTextWatcher

class QtyLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    private val minusButton: ImageButton by ViewFinder.bindView(CmsResourceIds.addcart_btn_qty_minus, this)
    private val plusButton: ImageButton by ViewFinder.bindView(CmsResourceIds.addcart_btn_qty_plus, this)
    /**
     * This field is public and is also reachable through qtyEditTextOf, so the watcher and
     * observers can reach the field.
     */
    val qtyEditText: EditText by ViewFinder.bindView(CmsResourceIds.addcart_qty, this)

    init {
        inflate(context, LayoutResources.sku_qty_layout, this)
    }

    val textWatcher: QtyTextWatcher = QtyTextWatcher(this)
    lateinit var qty: AddToCartResult<Int>
    lateinit var maxQty: ProductCardRepository<Int>
    private lateinit var selectedSkuProperty: LiveData<SkuDialogEvent>

    /**
     * Holds the toast currently on screen so that the next message can cancel it instead of
     * queueing behind it.
     */
    private var lastToast: Toast? = null

    fun bind(
        lifecycleOwner: LifecycleOwner,
        maxQty: AddToCartResult<Int>,
        qty: AddToCartResult<Int>,
        selectedSkuProperty: MutableLiveData<SkuDialogEvent>
    ) {
        this.maxQty = maxQty
        this.qty = qty
        this.selectedSkuProperty = selectedSkuProperty
        // The field starts disabled. Nothing in this class enables it again; that is left to the
        // selected-SKU observer.
        qtyEditText.isEnabled = false

        selectedSkuProperty.observe(lifecycleOwner, Observer(QtyEnabler(this)))
        // postValue delivers on the main thread later, so the observers registered below still
        // receive this initial 1. Each bind resets the count to 1.
        qty.postValue(1)
        maxQty.observe(lifecycleOwner, Observer(QtyLayoutMaxQtyObserver(this)))
        qty.observe(lifecycleOwner, Observer(QtyLayoutQtyChangedListener(this)))
        // No bound is checked here. When qty has no value yet, the click does nothing; otherwise
        // it posts the count plus or minus one.
        plusButton.setOnClickListener { qty.value?.plus(1)?.let { qty.postValue(it) } }
        minusButton.setOnClickListener { qty.value?.minus(1)?.let { qty.postValue(it) } }
        qtyEditText.addTextChangedListener(textWatcher)
    }

    fun updateButtons(value: Int) {
        // Minus is disabled only at a count of 1 or below; for example, a count of 1 disables it
        // and a count of 2 enables it.
        minusButton.isEnabled = value > 1
        // Plus uses isActivated, not isEnabled, so it stays clickable at the limit and only its
        // image changes. For example, a count of 5 with a max of 5 gives the disabled drawable.
        plusButton.isActivated = value < maxQty.value

        // Both buttons use the same red tint whenever they are in their active state.
        val textColor = ContextCompat.getColor(context, ColorRes.cms_color_regularRed)
        if (plusButton.isActivated) {
            val d = DrawableUtils.getTintedDrawable(plusButton.context, DrawableRes.btn_item_add, textColor, textColor)
            plusButton.setImageDrawable(d)
        } else {
            plusButton.setImageResource(DrawableRes.btn_item_add_disable)
        }

        if (minusButton.isEnabled) {
            val d = DrawableUtils.getTintedDrawable(context, DrawableRes.btn_item_minus, textColor, textColor)
            minusButton.setImageDrawable(d)
        } else {
            minusButton.setImageResource(DrawableRes.btn_item_minus_disable)
        }
    }

    fun showMaxQtyToast(maxQty: Int) {
        lastToast?.cancel()
        lastToast = Toast.makeText(
            context.applicationContext,
            context.getString(StringResources.add_cart_supply_equals_max_quantity, maxQty.toString()),
            Toast.LENGTH_SHORT
        ).apply { show() }
    }

    fun showChooseToast() {
        lastToast?.cancel()
        lastToast = Toast.makeText(
            context.applicationContext,
            context.getString(StringResources.add_cart_choose_correct_prop_and_qty),
            Toast.LENGTH_SHORT
        ).apply { show() }
    }

    /** Puts the cursor after the count's last digit. */
    fun moveCursorToEnd() {
        qtyEditText.setSelection(qtyEditText.length())
    }

    override fun onDetachedFromWindow() {
        LayoutInflaterProvider.hideSoftKeyboard(context, qtyEditText)
        super.onDetachedFromWindow()
    }

    companion object {
        /**
         * Lets Java callers get the field as a static call.
         */
        @JvmStatic
        fun qtyEditTextOf(layout: QtyLayout): EditText = layout.qtyEditText
    }
}
