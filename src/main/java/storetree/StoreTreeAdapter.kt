/*
 * Feeds an ExpandableListView with cities as groups and their areas as children, taken from root's
 * list. Rows are plain TextViews, and the row whose id and type both match the earlier choice is
 * bold in the main theme colour. A tap on any area, or on a city without areas, calls
 * LocationSelectListener.onSelect with its id, type and name. The expand and collapse listeners
 * write expandedGroup, and the dialog's sizing reads it.
 */
package storetree

import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseExpandableListAdapter
import android.widget.ExpandableListView
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.torlanix.R
import com.torlanix.data.model.newo2o.CityAreaDataAreaList
import com.torlanix.data.model.newo2o.CityAreaListDataList
import com.torlanix.data.model.newo2o.CityAreaListRoot
import locationlist.LocationSelectListener

/**
 * The picker's cities (groups) and their areas (children); the city or area chosen before stands
 * out. A tap on an area, or on a city without areas, chooses it.
 */
class StoreTreeAdapter(
    root: CityAreaListRoot,
    private val selectedId: Int,
    private val selectedType: String?,
    private val listener: LocationSelectListener,
) : BaseExpandableListAdapter() {
    /**
     * Read once at construction; a null data object or list gives zero groups.
     */
    private val cities: List<CityAreaListDataList> = root.cityAreaListData?.lists.orEmpty()
    /**
     * Optional; when it is unset, rows are inflated from the parent's context.
     */
    var inflater: LayoutInflater? = null
    var listView: ExpandableListView? = null

    /** The one group open; -1 none. */
    var expandedGroup = -1

    override fun getGroupCount() = cities.size
    /**
     * A city with a null area list counts as having zero children, which makes it selectable
     * directly in getGroupView.
     */
    override fun getChildrenCount(groupPosition: Int) = cities[groupPosition].cityAreaDataAreaLists?.size ?: 0
    override fun getGroup(groupPosition: Int): CityAreaListDataList = cities[groupPosition]
    override fun getChild(groupPosition: Int, childPosition: Int): CityAreaDataAreaList = cities[groupPosition].cityAreaDataAreaLists[childPosition]
    override fun getGroupId(groupPosition: Int) = groupPosition.toLong()
    /**
     * Child ids restart at 0 in each group, so an id identifies an area only together with its
     * group.
     */
    override fun getChildId(groupPosition: Int, childPosition: Int) = childPosition.toLong()
    override fun hasStableIds() = false
    override fun isChildSelectable(groupPosition: Int, childPosition: Int) = true

    override fun getGroupView(groupPosition: Int, isExpanded: Boolean, convertView: View?, parent: ViewGroup): View {
        val city = getGroup(groupPosition)
        val view = row(convertView, parent, android.R.layout.simple_expandable_list_item_1, city.name, city.id, city.type)
        // A city with areas opens them; one without is chosen.
        if (getChildrenCount(groupPosition) == 0) {
            // A click listener makes the row consume the tap, so a childless city never toggles
            // expansion and only reports the choice.
            view.setOnClickListener { listener.onSelect(city.id, city.type, city.name) }
        } else {
            // A recycled view may still carry a listener from a childless city, so the listener is
            // removed; with clickable false, the list view handles the tap and expands the group.
            view.setOnClickListener(null)
            view.isClickable = false
        }
        return view
    }

    override fun getChildView(groupPosition: Int, childPosition: Int, isLastChild: Boolean, convertView: View?, parent: ViewGroup): View {
        val area = getChild(groupPosition, childPosition)
        val view = row(convertView, parent, android.R.layout.simple_list_item_1, area.name, area.id, area.type)
        view.setOnClickListener { listener.onSelect(area.id, area.type, area.name) }
        return view
    }

    private fun row(convertView: View?, parent: ViewGroup, layout: Int, name: String?, id: Int, type: String?): TextView {
        val view = convertView as? TextView
            ?: (inflater ?: LayoutInflater.from(parent.context)).inflate(layout, parent, false) as TextView
        // Both id and type must match, so an area and a city that share id 5 are told apart by
        // type; a null selectedType matches only rows with a null type.
        val chosen = id == selectedId && type == selectedType
        view.text = name
        // Style and colour are set in both branches, so a recycled row never keeps another row's
        // highlight.
        view.setTypeface(null, if (chosen) Typeface.BOLD else Typeface.NORMAL)
        view.setTextColor(ContextCompat.getColor(parent.context, if (chosen) R.color.default_main_theme_color else android.R.color.black))
        return view
    }
}
