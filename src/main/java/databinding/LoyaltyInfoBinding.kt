/*
 * Finds the member zone row's views under a view the caller inflated: texts on either side, an
 * icon text, a title and a subtitle, the promotion's name, and an arrow. promotionMoreGroup is a
 * ConstraintLayout Group, so its visibility applies to every view it references.
 */
package databinding

import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.Group
import com.torlanix.R
import com.torlanix.base.views.custom.IconTextView

/** The views of the member zone's entry and promotion rows (layout loyalty_info). */
class LoyaltyInfoBinding(
    val root: View,
    val leftTextView: TextView,
    val iconText: TextView,
    val titleText: TextView,
    val subTextView: TextView,
    val promotionName: TextView,
    val rightTextView: TextView,
    val arrowIcon: IconTextView,
    val promotionMoreGroup: Group,
) {
    companion object {
        @JvmStatic
        fun bind(view: View): LoyaltyInfoBinding = LoyaltyInfoBinding(
            view,
            view.findViewById(R.id.left_text_view),
            view.findViewById(R.id.icon_text),
            view.findViewById(R.id.title_text),
            view.findViewById(R.id.sub_text_view),
            view.findViewById(R.id.promotion_name),
            view.findViewById(R.id.right_text_view),
            view.findViewById(R.id.arrow_icon),
            view.findViewById(R.id.promotion_more_group),
        )
    }
}
