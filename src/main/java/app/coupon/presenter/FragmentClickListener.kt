/*
 * Dispatches a click by an integer action code to one of four fragment targets. Code 0 shares from
 * a coupon screen, 1 confirms delivery options, 2 dismisses a quick-checkout popup, and any other
 * code reports a chosen sort order. Each branch casts target to the type it expects. The delivery
 * branch writes each delivery type's selection to the cart data manager and may auto-select a
 * free-of-charge pay type. It then requests a recalculation and finishes the activity.
 */
package app.coupon.presenter

import android.view.View
import androidx.fragment.app.Fragment
import cartdata.DataManager
import com.torlanix.data.model.shoppingcart.v4.StatisticsTypeDef
import com.torlanix.module.coupon.ui.product.CouponProductFragment
import com.torlanix.module.shoppingcart.ui.checkoutanddelivery.shoppingcartotheroptions.ShoppingCartDeliveryOtherOptionFragment
import com.torlanix.module.shoppingcart.ui.quickcheckout.QuickCheckoutOrderInfoPopup
import com.torlanix.search.result.orderv2.OrderBottomSheetDialogFragment
import com.torlanix.search.result.orderv2.OrderRadioButton
import share.ShareHelper
import java.math.BigDecimal
import java.util.HashMap

class FragmentClickListener(private val target: Fragment, private val action: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        when (action) {
            0 -> {
                val fragment = target as CouponProductFragment
                ShareHelper.share(fragment.context)
                return
            }

            1 -> {
                val fragment = target as ShoppingCartDeliveryOtherOptionFragment
            // Keys are delivery type ids as strings. Entries without a deliveryType are skipped,
            // and a repeated id keeps the last selection written.
            val orderHashMap = HashMap<String, Boolean>()
                val deliverySetList =
            fragment.mAdapter.items
                for (deliverySet in deliverySetList) {
                    val deliveryType = deliverySet.deliveryType
                    if (deliveryType != null) {
                        orderHashMap[deliveryType.getId().toString()] = deliveryType.getIsSelected()
                    }
                }
                val manager = fragment.mIShoppingCartDataManager
                manager.setDeliveryTypeSelections(orderHashMap, fragment.mDeliveryGroup)
                val cartV4 = manager.getShoppingCart()
                if (cartV4 != null) {
                    val payTypeList = cartV4.getShoppingCartData()?.getCheckoutType()?.getDisplayPayTypeList()
                        ?: emptyList()
                    // Holds the index of the last free-of-charge entry in the displayed pay types,
                    // or -1 if there is none. For example, the types [card, free, free] give 2.
                    var freePayType = -1
                    for (i in payTypeList.indices) {
                        if (payTypeList.get(i).statisticsTypeDef == StatisticsTypeDef.FreeOfCharge.getValue()) {
                            freePayType = i
                        }
                    }
                    // The free pay type is considered only when the TalmeRia list exists but is
                    // empty and the gift e-coupon group list is non-empty.
                    if (cartV4.getShoppingCartData()?.getTalmeRiaList() != null) {
                        if (cartV4.getShoppingCartData()?.getTalmeRiaList()?.isEmpty() == true) {
                            cartV4.getShoppingCartData()?.getSalePageGiftECouponGroupList()?.let {
                                if (it.isNotEmpty()) {
                                    var totalShippingFee: BigDecimal = BigDecimal.ZERO
                                    for (member in deliverySetList) {
                                        val deliveryType = member.deliveryType
                                        if (deliveryType != null) {
                                            if (deliveryType.getIsSelected()) {
                                                totalShippingFee = totalShippingFee.add(deliveryType.getTotalFee())
                                            }
                                        }
                                    }
                                    // compareTo is used instead of equals, so zero at any scale
                                    // counts as free. BigDecimal 0.00 equals ZERO by compareTo but
                                    // not by equals.
                                    if (totalShippingFee.compareTo(BigDecimal.ZERO) == 0 && freePayType >= 0) {
                                        manager.selectPayType(freePayType, 0L)
                                    }
                                }
                            }
                        }
                    }
                }
                // The recalculation is dispatched after the selections are stored so that the
                // totals reflect them. The activity finishes whether or not a pay type changed.
                manager.dispatchAction(DataManager.ShoppingCartAction.Calculate)
                fragment.activity?.finish()
                return
            }

            2 -> {
            (target as QuickCheckoutOrderInfoPopup).dismiss()
            }

            else -> {
            val fragment = target as OrderBottomSheetDialogFragment
            // The clicked view must be an OrderRadioButton. Its data goes to the listener, if one
            // is set, before the sheet closes.
            fragment.orderItemListener?.onOrderSelected((view as OrderRadioButton).data)
            fragment.dismiss()
            }
        }
    }
}
