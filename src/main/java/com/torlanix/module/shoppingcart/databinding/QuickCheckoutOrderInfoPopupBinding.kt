/*
 * Holds the views of the quick checkout order sheet, so callers reach them as fields instead of
 * looking each one up. inflate builds the layout and hands the result to bind, which finds every
 * child by id and passes them in constructor order. The argument order in bind must match the
 * constructor's parameters, because each lookup's type comes only from the parameter it fills.
 */
package com.torlanix.module.shoppingcart.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import com.torlanix.R

/** The views of quick checkout's order sheet (layout quick_checkout_order_info_popup). */
class QuickCheckoutOrderInfoPopupBinding(
    val root: LinearLayout,
    val paymentLabel: TextView,
    val nameText: EditText,
    val phoneText: EditText,
    val addressText: EditText,
    val promotionDiscountLayout: LinearLayout,
    val promotionDiscountTitle: TextView,
    val promotionDiscount: TextView,
    val totalPayment: TextView,
    val pendingOrderMessage: TextView,
    val loadingView: View,
    val editButton: Button,
    val confirmButton: Button,
    val checkoutButton: Button,
) {
    companion object {
        /**
         * JvmStatic lets Java callers call inflate and bind on the class without naming Companion.
         */
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): QuickCheckoutOrderInfoPopupBinding =
            bind(inflater.inflate(R.layout.quick_checkout_order_info_popup, parent, attachToParent))

        /**
         * The root view must be a LinearLayout, or the cast throws ClassCastException before any
         * child is looked up.
         */
        @JvmStatic
        fun bind(view: View): QuickCheckoutOrderInfoPopupBinding = QuickCheckoutOrderInfoPopupBinding(
            view as LinearLayout,
            view.findViewById(R.id.quick_checkout_payment_label),
            view.findViewById(R.id.quick_checkout_name),
            view.findViewById(R.id.quick_checkout_phone),
            view.findViewById(R.id.quick_checkout_address),
            view.findViewById(R.id.quick_checkout_promotion_discount_layout),
            view.findViewById(R.id.quick_checkout_promotion_discount_title),
            view.findViewById(R.id.quick_checkout_promotion_discount),
            view.findViewById(R.id.quick_checkout_total_payment),
            view.findViewById(R.id.quick_checkout_pending_order_message),
            view.findViewById(R.id.quick_checkout_loading),
            view.findViewById(R.id.quick_checkout_edit),
            view.findViewById(R.id.quick_checkout_confirm),
            view.findViewById(R.id.quick_checkout_checkout),
        )
    }
}
