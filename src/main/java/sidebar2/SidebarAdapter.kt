/*
 * Shows menuItems, inflating every row from the same sidebar_item layout. bind() styles each row
 * from its type and depth: indentation, typeface, text size and badge. A tappable row gets a
 * SwitchClickListener with this holder and 2, which reaches items, itemPosition and listener
 * through MenuViewHolder. Listener turns Navigation's setTitle and navigate into onTrackEvent and
 * onItemClick. Open rows are tracked in expandedPositions and the shared expandedPosition.
 */
package sidebar2

import android.graphics.Typeface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.handlers.CmsResourceIds
import app.handlers.LayoutResources
import app.brivanor.click.SwitchClickListener
import sidebaritem.ChildSidebarItem
import sidebaritem.SidebarItem

/** The drawer's rows: titles of sections, links, categories and the rows opened below them. */
class SidebarAdapter(private val listener: Listener) : RecyclerView.Adapter<SidebarAdapter.ItemViewHolder>() {

    /** Taps on the drawer's rows that can be tapped. */
    interface Listener : SideBarMenu.Navigation {
        fun onItemClick(position: Int, navigateName: String?, bundle: Bundle?)

        /** Tracks a tap on a row: the event, its category, label and value. */
        fun onTrackEvent(event: String, category: String?, label: String?, value: String?)

        /**
         * Implementers write only onTrackEvent and onItemClick; Navigation's calls forward to them
         * with the same arguments.
         */
        override fun setTitle(event: String, category: String?, label: String?, value: String?) = onTrackEvent(event, category, label, value)

        override fun navigate(position: Int, navigateName: String?, bundle: Bundle?) = onItemClick(position, navigateName, bundle)
    }

    /** The rows shown; the view model's list itself. */
    var menuItems: List<SidebarItem> = emptyList()

    /** Positions of the rows whose children are open. */
    var expandedPositions: MutableList<Int> = mutableListOf()

    /**
     * The adapter never notifies itself. Whoever replaces menuItems must call a notify method for
     * the rows to update.
     */
    override fun getItemCount(): Int = menuItems.size

    override fun getItemViewType(position: Int): Int = menuItems[position].viewType

    /**
     * Every view type inflates the same layout; the type only changes styling in bind.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder =
        ItemViewHolder(LayoutInflater.from(parent.context).inflate(LayoutResources.sidebar_item, parent, false), menuItems, listener)

    override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
        // A holder keeps the list it was created with. Resetting it on every bind makes items
        // follow the current menuItems after the list is replaced.
        holder.adapterSidebarViewModelList = menuItems
        holder.bind(menuItems[position])
    }

    class ItemViewHolder(itemView: View, var adapterSidebarViewModelList: List<SidebarItem>, override val listener: Listener) :
        ShoppingCartRoute.MenuViewHolder(itemView) {
        override val items: List<SidebarItem>
            get() = adapterSidebarViewModelList

        private val title: TextView = itemView.findViewById(CmsResourceIds.sidebar_item_title)
        private val badge: TextView = itemView.findViewById(CmsResourceIds.sidebar_item_badge)

        fun bind(item: SidebarItem) {
            title.text = item.sideBarTitle
            badge.text = item.badge
            // A null or empty badge hides the badge view.
            badge.visibility = if (item.badge.isNullOrEmpty()) View.GONE else View.VISIBLE
            val density = itemView.resources.displayMetrics.density
            // A ChildSidebarItem is indented level + 1 steps, so the default level 1 gives 2.
            // Other types from TYPE_CHILD to TYPE_CHILD_CUSTOM (11 to 13) get 1 step, and the rest
            // get 0.
            val depth = when (item) {
                is ChildSidebarItem -> item.level + 1
                else -> if (item.viewType >= SidebarItem.TYPE_CHILD && item.viewType <= SidebarItem.TYPE_CHILD_CUSTOM) 1 else 0
            }
            // Start padding is 16dp plus 16dp per depth step, converted to pixels. Depth 2 at
            // density 2.0 gives (16 + 32) * 2 = 96 px. The other paddings are kept.
            itemView.setPaddingRelative(((16 + 16 * depth) * density).toInt(), itemView.paddingTop, itemView.paddingEnd, itemView.paddingBottom)
            title.setTypeface(
                null,
                when (item.viewType) {
                    // Headers, sections and the categories' title are bold, and the empty message
                    // is italic.
                    SidebarItem.TYPE_HEADER, SidebarItem.TYPE_SECTION, SidebarItem.TYPE_CATEGORY_HEADER -> Typeface.BOLD
                    SidebarItem.TYPE_EMPTY_MESSAGE -> Typeface.ITALIC
                    else -> Typeface.NORMAL
                },
            )
            // TextView.textSize is in sp: 20 for the drawer header, 15 for every other row.
            title.textSize = if (item.viewType == SidebarItem.TYPE_HEADER) 20f else 15f
            // A row can be tapped when it opens a screen or has rows below it. A null or empty
            // nextList counts as no rows.
            val tappable = item.navigateName != null || !item.nextList.isNullOrEmpty()
            // Rows that cannot be tapped get a null listener. A recycled holder therefore never
            // keeps the previous row's listener.
            itemView.setOnClickListener(
                if (tappable) SwitchClickListener(this, 2) else null,
            )
            itemView.isClickable = tappable
        }
    }

    companion object {
        /** The row last opened. */
        var expandedPosition: Int = RecyclerView.NO_POSITION
    }
}
