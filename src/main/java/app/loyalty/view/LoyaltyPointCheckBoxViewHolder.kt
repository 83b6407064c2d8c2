package app.loyalty.view

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/** The cart's loyalty points row with a check box; its info button has [listener] show the option's description. */
class LoyaltyPointCheckBoxViewHolder(itemView: View, val listener: Listener) : RecyclerView.ViewHolder(itemView) {
    fun interface Listener {
        fun showInfo(message: String)
    }
}
