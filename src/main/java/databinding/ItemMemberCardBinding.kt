/*
 * Holds a member card row's views. Unlike the other bindings here, it has no inflate or bind, so
 * the caller finds each view and passes it in.
 */
package databinding

import android.widget.ImageView
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import com.torlanix.base.views.custom.IconTextView

/** The views of a member card row (layout item_member_card). */
class ItemMemberCardBinding(
    val root: ConstraintLayout,
    val barcodeGroup: Group,
    val cardCode: TextView,
    val cardInfoArea: ConstraintLayout,
    val cardTitle: TextView,
    val defaultCardIcon: IconTextView,
    val defaultCardText: TextView,
    val deleteButton: ImageView,
    val memberCardLayout: CardView,
    val memberSmallCard: ImageView,
    val point: TextView,
    val pointTransferArrow: IconTextView,
    val pointTransferBtn: TextView,
    val pointTransferLayout: ConstraintLayout,
    val pointTransformValue: TextView,
    val storedValue: TextView,
    val storedValueLayout: ConstraintLayout,
) {
    /**
     * Another name for memberSmallCard, so the card picture is one view under both names.
     */
    val memberCardImage: ImageView get() = memberSmallCard
}
