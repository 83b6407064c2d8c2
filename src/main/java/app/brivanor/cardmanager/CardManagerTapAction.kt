/*
 * Click listener that dispatches on kind. Kind 0 sends the member card to the holder's nullable
 * onActionClick. Kind 1 calls a function target with the chip view's item. Any other value
 * forwards the coupon detail's item and position to the list listener's onItemClick.
 */
package app.brivanor.cardmanager

import android.view.View
import chipview.ChipItemView
import com.torlanix.brivanor.v3.cardmanager.MemberCardItem
import couponmodel.CouponItem
import coupons.CouponList

class CardManagerTapAction(
    private val kind: Int,
    private val target: Any,
    private val payload: Any,
) : View.OnClickListener {
    override fun onClick(v: View) {
        when (kind) {
            0 -> {
                val t = target as MemberCardViewHolder
                val data = payload as MemberCardItem
                t.onActionClick?.invoke(data)
            }

            1 -> {
                // Only the function shape is checked at runtime because the parameter type is
                // erased.
                @Suppress("UNCHECKED_CAST")
                val t = target as (Any?) -> Unit
                val data = payload as ChipItemView
                t.invoke(data.item)
            }

            else -> {
                val t = target as CouponList
                val data = payload as CouponItem.Detail
                t.listener.onItemClick(data.item, data.position)
            }
        }
    }
}
