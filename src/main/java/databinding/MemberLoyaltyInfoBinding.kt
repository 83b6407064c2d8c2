/*
 * Finds the ComposeView of the member zone's points row under a view the caller inflated.
 */
package databinding

import android.view.View
import androidx.compose.ui.platform.ComposeView
import com.torlanix.R

/** The views of the member zone's points row (layout member_loyalty_info). */
class MemberLoyaltyInfoBinding(val root: View, val composeView: ComposeView) {
    companion object {
        @JvmStatic
        fun bind(view: View): MemberLoyaltyInfoBinding = MemberLoyaltyInfoBinding(view, view.findViewById(R.id.compose_view))
    }
}
