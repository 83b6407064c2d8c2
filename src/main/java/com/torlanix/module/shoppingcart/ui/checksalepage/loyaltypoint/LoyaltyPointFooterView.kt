/*
 * Shows the loyalty-point footer of the checkout page and rebuilds its single child layout each
 * time setData receives a LoyaltyPointData. setData either hides the footer together with an
 * optional divider, or picks one of three layouts and a matching view holder by view type and
 * binds the data. Every holder reports through one shared listener object, which opens the detail
 * dialog or the know-more dialog, or forwards point changes to onDataChanged. Call setDividerView
 * before setData so the divider's visibility follows the footer.
 */
package com.torlanix.module.shoppingcart.ui.checksalepage.loyaltypoint

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.compose.runtime.internal.StabilityInferred
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import app.shoppingcart.registration.ShoppingCartLayouts
import app.shoppingcart.registration.StringResourceIds
import app.handlers.StringResources
import ui.dialog.DialogUtils
import app.coupon.detail.DialogActionListener
import app.shoppingcart.navigation.LoyaltyPointData
import app.shoppingcart.navigation.LoyaltyPointDialog
import app.shoppingcart.navigation.LoyaltyPointEmptyClickListener
import app.shoppingcart.navigation.LoyaltyPointViewType
import loyaltyholders.LoyaltyPointCheckBoxViewHolder
import loyaltyholders.LoyaltyPointDefaultViewHolder
import loyaltyholders.LoyaltyPointInputBoxViewHolder
import loyaltyholders.LoyaltyPointListener
import loyaltyholders.LoyaltyPointViewHolder
import java.math.BigDecimal

@StabilityInferred(parameters = 0)
class LoyaltyPointFooterView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * Divider outside this view whose visibility follows the footer; while it is null, setData
     * changes only the footer itself.
     */
    private var dividerView: View? = null
    /**
     * Receives (isChecked, points, discount price) from holder check changes and from the detail
     * dialog; while null, those changes are dropped.
     */
    var onDataChanged: ((Boolean, BigDecimal, BigDecimal) -> Unit)? = null

    /**
     * One instance is shared by every view holder created in setData, so all three layouts report
     * through the same callbacks.
     */
    private val listener: LoyaltyPointListener = object : LoyaltyPointListener {
        override fun onShowDialog(data: LoyaltyPointData) {
            // onDataChanged is read once when the dialog opens, with a no-op lambda if it is null,
            // so assigning the callback later does not reach a dialog already showing.
            LoyaltyPointDialog(
                context,
                data,
                onDataChanged ?: { _, _, _ -> },
            ).show()
        }

        override fun onKnowMore(description: String) {
            val positiveButtonText = context.getString(StringResources.ok)
            val negativeButtonText = context.getString(StringResourceIds.shoppingcart_loyalty_point_know_more)
            // Shows the description with OK as the positive button, backed by an empty click
            // listener, and the know-more text as the negative button, handled by
            // DialogActionListener.
            DialogUtils.showDialogWithNegative(
                context,
                description,
                true,
                positiveButtonText,
                LoyaltyPointEmptyClickListener(),
                negativeButtonText,
                DialogActionListener(context, 1),
            )
        }

        override fun onCheckedChanged(
            isChecked: Boolean,
            checkoutPoints: BigDecimal,
            checkoutDiscountPrice: BigDecimal,
        ) {
            onDataChanged?.invoke(isChecked, checkoutPoints, checkoutDiscountPrice)
        }
    }

    fun setDividerView(view: View) {
        dividerView = view
    }

    fun setData(data: LoyaltyPointData) {
        // Hide returns before removeAllViews, so the previous content stays attached but invisible
        // until the next visible setData call.
        if (data.viewType == LoyaltyPointViewType.Hide) {
            dividerView?.isVisible = false
            isVisible = false
            return
        }
        dividerView?.isVisible = true
        isVisible = true
        // inflate below attaches to this view, so without clearing first, repeated setData calls
        // would stack one layout on top of another.
        removeAllViews()
        isVisible = true
        val itemView: View
        // RedeemedPoints and Unavailable share the default layout; any other type gives a null
        // holder, leaving the footer visible but empty.
        val viewHolder: LoyaltyPointViewHolder? = when (data.viewType) {
            LoyaltyPointViewType.RedeemedPoints,
            LoyaltyPointViewType.Unavailable,
            -> {
                // With this view as root, inflate attaches the layout and returns the root, so
                // itemView is the footer itself and the holder finds its child views through it.
                itemView = inflate(
                    context,
                    ShoppingCartLayouts.shoppingcart_loyalty_point_footer,
                    this,
                )
                LoyaltyPointDefaultViewHolder(itemView, listener)
            }
            LoyaltyPointViewType.RedeemPartialOrAllPoints -> {
                itemView = inflate(
                    context,
                    ShoppingCartLayouts.shoppingcart_loyalty_point_footer_input_box,
                    this,
                )
                LoyaltyPointInputBoxViewHolder(itemView, listener)
            }
            LoyaltyPointViewType.RedeemAllPoints -> {
                itemView = inflate(
                    context,
                    ShoppingCartLayouts.shoppingcart_loyalty_point_footer_check_box,
                    this,
                )
                LoyaltyPointCheckBoxViewHolder(itemView, listener)
            }
            else -> null
        }
        // Binding runs after inflation so the holder fills views that are already attached.
        viewHolder?.bind(data)
    }
}
