/*
 * Base row holder for card switch rows, whose bind does nothing unless overridden.
 */
package app.ui.viewholder

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import cardswitch.CardSwitchItemModel

internal open class BaseItemViewHolder(
    view: View
) : RecyclerView.ViewHolder(view) {

    open fun bind(wrapper: CardSwitchItemModel) = Unit
}
