/*
 * Row holder for a forgotten-card list. It caches its view's context and keeps an optional item
 * click callback.
 */
package app.brivanor.forgetcard

import android.content.Context
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView

class ForgottenCardViewHolder(
    itemView: ConstraintLayout
) : RecyclerView.ViewHolder(itemView) {
    val context: Context = itemView.context

    /**
     * Stays null until it is assigned. ForgottenCardItemClickListener skips the call while it is
     * null.
     */
    var onItemClick: ((ForgottenMemberCardItemWrapper) -> Unit)? = null
}
