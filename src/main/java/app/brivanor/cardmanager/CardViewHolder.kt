package app.brivanor.cardmanager

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.torlanix.brivanor.v3.cardmanager.MemberCardItem

/**
 * Base view holder for member card rows. bindData does nothing unless a subclass overrides it.
 */
abstract class CardViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    open fun bindData(data: MemberCardItem) = Unit
}
