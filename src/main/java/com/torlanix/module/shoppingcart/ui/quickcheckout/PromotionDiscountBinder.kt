/*
 * Fills the quick-checkout popup's promotion-discount row from a PromotionInfo. It shows the row,
 * formats the amount and updates the row's visibility through the popup's static helpers, then
 * sets the title. Because the class is a function type, an instance can be passed wherever a
 * (PromotionInfo) -> Unit callback is expected.
 */
package com.torlanix.module.shoppingcart.ui.quickcheckout

import android.view.View

import com.torlanix.module.shoppingcart.ui.quickcheckout.QuickCheckoutViewModel.PromotionInfo

import app.handlers.StringResources

class PromotionDiscountBinder(private val popup: QuickCheckoutOrderInfoPopup) : (PromotionInfo) -> Unit {
    override fun invoke(info: PromotionInfo) {
        popup.binding.promotionDiscountLayout.visibility = View.VISIBLE
        val textView = popup.binding.promotionDiscount
        QuickCheckoutOrderInfoPopup.setupAmountText(textView, info.discount, true)
        QuickCheckoutOrderInfoPopup.updatePromotionVisibility(popup, textView)
        // The title names the code only in this branch, so promotionCode is ignored when the flag
        // is false.
        if (info.hasPromotionCodeDiscount) {
            popup.binding.promotionDiscountTitle.text = popup.getString(
                StringResources.quick_checkout_info_popup_promotion_discount_contain_promotion_code,
                info.promotionCode
            )
        } else {
            popup.binding.promotionDiscountTitle.text = popup.getString(StringResources.quick_checkout_info_popup_promotion_discount)
        }
    }
}
