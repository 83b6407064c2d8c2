/*
 * Collects a found card row's root and child views once, so callers read fields instead of calling
 * findViewById each time.
 */
package app.databinding

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.torlanix.R

/** The views of a found card's row (layout forgotten_member_card_bind_item). */
class ForgottenMemberCardBindItemBinding(
    val root: ConstraintLayout,
    val checkIcon: TextView,
    val cardTitle: TextView,
    val cardCode: TextView,
    val cardImage: ImageView,
) {
    companion object {
        /**
         * bind needs the row's root view to be a ConstraintLayout; any other view makes the cast
         * throw ClassCastException.
         */
        @JvmStatic
        fun bind(view: View): ForgottenMemberCardBindItemBinding = ForgottenMemberCardBindItemBinding(
            view as ConstraintLayout,
            view.findViewById(R.id.forgotten_card_check_icon),
            view.findViewById(R.id.forgotten_card_title),
            view.findViewById(R.id.forgotten_card_code),
            view.findViewById(R.id.forgotten_card_image),
        )
    }
}
