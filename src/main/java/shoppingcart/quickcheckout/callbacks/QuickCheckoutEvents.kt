package shoppingcart.quickcheckout.callbacks

import app.globalization.PaymentInfo
import quickcheckout.QuickCheckoutOrderInfo

/** Whether the quick order may be placed now ([isEnabled]), and the shop's word why not. */
data class QuickCheckoutCallbacks(val isEnabled: Boolean, val message: String)

/** The coupon the quick order uses. */
data class CouponPresenter(val coupon: QuickCheckoutOrderInfo.Coupon)

/** The quick order can't be paid with the pay app of [paymentInfo] (not on the phone, or not upgraded). */
data class PurchaseError(val paymentInfo: PaymentInfo)

/** The button that opens a pay app's store page: ButtonClickListener's case 0 (PaymentInfo, the popup). */
typealias PaymentAppDownloadListener = ButtonClickListener
