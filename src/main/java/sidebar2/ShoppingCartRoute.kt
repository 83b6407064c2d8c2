/*
 * Describes a drawer row to the switch listener: the list it belongs to, where it sits in that
 * list, and what opens it.
 */
package sidebar2

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import sidebaritem.SidebarItem

/** The side bar's menu rows as its switch listener sees them. */
object ShoppingCartRoute {
    /** A menu row: the menu's [items], the row's position among them and the [listener] that opens it. */
    abstract class MenuViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        abstract val items: List<SidebarItem>
        abstract val listener: SideBarMenu.Navigation

        /**
         * Equals RecyclerView.NO_POSITION (-1) while the holder is unbound or its position is
         * pending. Check for it before indexing items.
         */
        val itemPosition: Int
            get() = bindingAdapterPosition
    }
}
