/*
 * Stacks two rows inflated from the same dropdown layout, with the delivery period above the
 * maximum delivery count. setupData fills both rows from a RegularPurchaseWrapper and installs
 * click listeners that receive this view and the wrapper. The count row is shown only when the
 * wrapper's delivery data has a positive count. Period and count callbacks are stored through the
 * two setters and read through the public getters.
 */
package com.torlanix.module.shoppingcart.ui.checksalepage.regularpurchase

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import android.widget.TextView
import androidx.compose.runtime.internal.StabilityInferred
import androidx.core.view.isVisible
import cartdata.RegularPurchaseWrapper
import app.shoppingcart.registration.IdResources
import app.shoppingcart.registration.ShoppingCartLayouts
import app.shoppingcart.registration.StringResourceIds
import clicklisteners.DeliveryCountClickListener
import com.torlanix.data.model.shoppingcart.v4.SelectedDeliveryPeriod
import com.torlanix.data.model.shoppingcart.v4.SelectedMaxDeliveryCount
import briredex.BrireDexPeriodOption
import regularpurchase.RegularPurchaseClickListener
import regularpurchase.RegularPurchaseMapper

@StabilityInferred(parameters = 0)
class RegularPurchaseView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs, 0) {

    /**
     * The setter is private, so the callback can only be assigned through setOnSetPeriodListener;
     * it stays null until then.
     */
    var onSetPeriodListener: ((SelectedDeliveryPeriod) -> Unit)? = null
        private set
    var onSetTimesListener: ((SelectedMaxDeliveryCount) -> Unit)? = null
        private set

    /**
     * Initializers run in declaration order: orientation is set, both rows are inflated, then the
     * second init block adds them with the period row first.
     */
    init {
        orientation = VERTICAL
    }

    /**
     * With a null root the inflated row comes back unattached, which is why the init block below
     * must add it.
     */
    private val periodView = inflate(context, ShoppingCartLayouts.shoppingcart_regular_purchase_layout, null)
    private val timesView = inflate(context, ShoppingCartLayouts.shoppingcart_regular_purchase_layout, null)

    init {
        addView(periodView)
        addView(timesView)
    }

    fun setOnSetPeriodListener(listener: (SelectedDeliveryPeriod) -> Unit) {
        onSetPeriodListener = listener
    }

    fun setOnSetTimesListener(listener: (SelectedMaxDeliveryCount) -> Unit) {
        onSetTimesListener = listener
    }

    fun setupData(wrapper: RegularPurchaseWrapper) {
        periodView.run {
            val title = findViewById<TextView>(IdResources.regular_purchase_dropdown_title)
            title.text = context.getString(StringResourceIds.shoppingcart_regular_order_period_title)
            val text = findViewById<TextView>(IdResources.regular_purchase_dropdown_text)
            val option = RegularPurchaseMapper.map(wrapper)
            // When the mapper returns no option, the row shows the select-period prompt.
            text.text = option?.name ?: text.context.getString(StringResourceIds.shoppingcart_regular_order_select_period)

            // The listener receives this view, the index 0, the text view it sits on and the
            // wrapper.
            text.setOnClickListener(RegularPurchaseClickListener(this@RegularPurchaseView, 0, text, wrapper))
        }

        timesView.run {
            val deliveryData = wrapper.deliveryData
            // For example, a count of 0 hides the row and a count of 3 shows it and fills its
            // title.
            if (deliveryData.count > 0) {
                this.isVisible = true

                val titleView = findViewById<TextView>(IdResources.regular_purchase_dropdown_title)
                titleView.text = context.getString(StringResourceIds.shoppingcart_regular_order_delivery_count_title)

                // If maxDeliveryCount is null, the label keeps its layout text; otherwise, with a
                // maximum of 4, the label shows the option string formatted with "4".
                deliveryData.maxDeliveryCount?.let {
                    BrireDexPeriodOption(
                        it.maxDeliverCount.toString(),
                        context.getString(
                            StringResourceIds.shoppingcart_regular_order_delivery_count_option,
                            it.maxDeliverCount.toString(),
                        ),
                        true,
                    )
                }?.run {
                    val optionLabel = findViewById<TextView>(IdResources.regular_purchase_dropdown_text)
                    optionLabel.text = this.name
                }

                // The listener is set on the whole view, not only on the delivery count row
                this@RegularPurchaseView.setOnClickListener(
                    DeliveryCountClickListener(1, this@RegularPurchaseView, wrapper),
                )
            } else {
                // This branch only hides the row and leaves the view's click listener as it is.
                this.isVisible = false
            }
        }
    }
}
