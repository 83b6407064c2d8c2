/*
 * One click listener shared by three kinds of view. Kind 0 passes a member card to the holder's
 * onLongClick. Kind 1 passes a coupon option's item and position to the section listener. Any
 * other value passes a sub-category id to the chip state's onCategoryClick.
 */
package app.brivanor.cardmanager

import android.view.View
import app.chips.collapse.ChipSelectionState
import app.chips.collapse.SubCategoryWrapper
import com.torlanix.brivanor.v3.cardmanager.MemberCardItem
import couponmodel.CouponItem
import coupons.CouponSection

class CardManagerClickAction(
    private val kind: Int,
    private val target: Any,
    private val payload: Any,
) : View.OnClickListener {
    override fun onClick(view: View) {
        // Target and payload must match kind, or the casts throw ClassCastException when the view
        // is clicked.
        when (kind) {
            0 -> {
                val t = target as MemberCardViewHolder
                val x = payload as MemberCardItem
                // onLongClick is nullable, so when it is unset the click does nothing.
                t.onLongClick
                    ?.invoke(x)
            }

            1 -> {
                val t = target as CouponSection
                val data = payload as CouponItem.Option
                t.listener.onSectionClick(data.item, data.position)
            }

            else -> {
                val t = target as ChipSelectionState
                val x = payload as SubCategoryWrapper
                t.onCategoryClick?.invoke(x.categoryId)
            }
        }
    }
}
