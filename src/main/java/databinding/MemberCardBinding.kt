/*
 * Finds the member card row's decorative background and its MemberCardView under a view the caller
 * inflated.
 */
package databinding

import android.view.View
import brivanor.MemberCardView
import com.torlanix.R

/** The views of the member zone's member card row (layout member_card). */
class MemberCardBinding(val root: View, val decorateBg: View, val memberCard: MemberCardView) {
    companion object {
        @JvmStatic
        fun bind(view: View): MemberCardBinding = MemberCardBinding(view, view.findViewById(R.id.decorate_bg), view.findViewById(R.id.member_card))
    }
}
