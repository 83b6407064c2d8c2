/*
 * Gson model of a quick order, filled from the shop's JSON by the SerializedName keys; the nested
 * types carry payment, order readiness, coupon and item details. Every parameter has a default, so
 * Kotlin emits a no-argument constructor that Gson uses, and keys absent from the JSON keep these
 * defaults. An explicit JSON null still stores null, even in a non-null field.
 */
package quickcheckout

import com.google.gson.annotations.SerializedName
import com.torlanix.module.shoppingcart.ui.quickcheckout.QuickCheckoutViewModel
import java.math.BigDecimal

/** A quick order as the shop gives it: its step, payment, receiver, discounts and fees, total, whether it may be placed, and its items. */
data class QuickCheckoutOrderInfo(
    @SerializedName("Title") val title: String = "",
    @SerializedName("Subtitle") val subtitle: String = "",
    @SerializedName("Description") val description: String = "",
    @SerializedName("Payment") val payment: Payment = Payment(),
    @SerializedName("ReceiverInfo") val receiverInfo: QuickCheckoutViewModel.ReceiverInfo? = null,
    @SerializedName("PromotionInfo") val promotionInfo: QuickCheckoutViewModel.PromotionInfo? = null,
    @SerializedName("ShippingAmount") val shippingAmount: BigDecimal = BigDecimal.ZERO,
    @SerializedName("DiscountTitle") val discountTitle: String = "",
    @SerializedName("DiscountAmount") val discountAmount: BigDecimal = BigDecimal.ZERO,
    @SerializedName("ShowDiscount") val showDiscount: Boolean = false,
    @SerializedName("PaymentFeeAmount") val paymentFeeAmount: BigDecimal = BigDecimal.ZERO,
    @SerializedName("InvoiceInfo") val invoiceInfo: String = "",
    /** The order's total. */
    @SerializedName("OrderInfo") val orderInfo: BigDecimal = BigDecimal.ZERO,
    @SerializedName("PendingOrder") val pendingOrder: PendingOrder = PendingOrder(),
    @SerializedName("Coupon") val coupon: Coupon? = null,
    @SerializedName("CartItems") val cartItems: List<Item> = emptyList(),
) {
    /**
     * Type stays the shop's raw string and is not mapped to an enum.
     */
    data class Payment(@SerializedName("DisplayName") val displayName: String = "", @SerializedName("Type") val type: String = "")

    /** Whether the order may be placed now, and why not. */
    data class PendingOrder(@SerializedName("IsEnabled") val isEnabled: Boolean = false, @SerializedName("Message") val message: String = "")

    /**
     * Enabled defaults to false, so a coupon object without that key counts as off.
     */
    data class Coupon(@SerializedName("Enabled") val enabled: Boolean = false, @SerializedName("Title") val title: String = "")

    /**
     * Price is a BigDecimal so the shop's decimal amounts stay exact; qty is 0 when its key is
     * missing.
     */
    data class Item(@SerializedName("Title") val title: String = "", @SerializedName("Qty") val qty: Int = 0, @SerializedName("Price") val price: BigDecimal = BigDecimal.ZERO)
}
