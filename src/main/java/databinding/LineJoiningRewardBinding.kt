/*
 * Wraps the hint text and close button of a view the caller inflated; only bind can build it,
 * since the constructor is private.
 */
package databinding

import android.view.View
import android.widget.TextView
import com.torlanix.R

/** The views of layout line_joining_reward, as view binding names them. */
class LineJoiningRewardBinding private constructor(val root: View, val hintText: TextView, val closeBtn: View) {
    companion object {
        @JvmStatic
        fun bind(view: View) = LineJoiningRewardBinding(view, view.findViewById(R.id.hint_text), view.findViewById(R.id.close_btn))
    }
}
