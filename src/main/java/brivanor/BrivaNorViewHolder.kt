/*
 * Base holder whose bind does nothing unless a subclass overrides it.
 */
package brivanor

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import member.MemberCardSource

abstract class BrivaNorViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    open fun bind(data: MemberCardSource) = Unit
}
