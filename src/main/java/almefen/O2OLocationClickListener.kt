/*
 * Handles one of two clicks chosen by clickType. Code 0 reads the stored values as invite code
 * content and a view and starts a share page with the content's share title and message. Any other
 * code reads them as a location list fragment and a location. It then opens a dialog that shows
 * the view model's city and area tree in an expandable list, wired to a controller, an adapter and
 * group listeners. Last, it scrolls to or selects the entry that matches the controller's selected
 * id and type.
 */
package almefen

import android.app.AlertDialog
import android.view.LayoutInflater
import android.view.View
import android.widget.ExpandableListView
import app.handlers.CmsResourceIds
import app.citydata.CityAreaHolder
import app.handlers.LayoutResources
import com.torlanix.o2oshop.newlocation.O2OLocationListFragment
import com.torlanix.utils.LogUtils
import locationlist.LocationSelectListener
import locationmodel.O2OLocation
import sharepage.SharePageNavigator
import storetree.GroupCollapseListener
import storetree.GroupExpandListener
import storetree.StoreTreeAdapter
import storetree.StoreTreeDialogController

/**
 * fragment and target are untyped; their real types depend on clickType, and a pair that doesn't
 * match its code throws on the cast.
 */
class O2OLocationClickListener(
    private val clickType: Int,
    private val fragment: Any,
    private val target: Any,
) : View.OnClickListener {

    override fun onClick(v: View?) {
        when (clickType) {
            0 -> {
                val data = fragment as InviteCodeContent
                val view = target as View
                val builder = SharePageNavigator.Builder()
                builder.title = data.shareTitle
                builder.message = data.shareMessage
                builder.build().start(view.context)
            }

            else -> {
                val fragment = this.fragment as O2OLocationListFragment
                val location = this.target as O2OLocation
                val root = fragment.getViewModel().cityAreaListRoot
                // Nothing is shown when the view model has no city area root, or when the root's
                // list data is null or empty.
                if (root != null) {
                    val context = fragment.requireContext()
                    val selectedId = fragment.getViewModel().selectedId
                    val selectedType = fragment.getViewModel().selectedType
                    // One LocationSelectListener, built from the fragment and this location, is
                    // shared by the controller and the adapter.
                    val listener = LocationSelectListener(fragment, location)
                    val controller = StoreTreeDialogController(
                        context,
                        root,
                        selectedId,
                        selectedType,
                        listener
                    )
                    val data = root.getCityAreaListData().getLists()
                    if (data != null && !data.isEmpty()) {
                        val builder = AlertDialog.Builder(context)
                        val dialog = builder.create()
                        dialog.setCanceledOnTouchOutside(true)
                        dialog.show()
                        // The dialog is stored in a class-level field on
                        // StoreTreeDialogController, so each new dialog replaces the one stored
                        // before it.
                        StoreTreeDialogController.dialog = dialog
                        val window = dialog.getWindow()
                        // If the window is null, the dialog is already shown but no tree is set
                        // up.
                        if (window != null) {
                            val layoutId = LayoutResources.store_tree_layout
                            // Inflated with a null parent, so the root gets its layout params only
                            // when setContentView attaches it.
                            val container = LayoutInflater.from(context).inflate(layoutId, null)
                            window.setContentView(container)
                            val listViewId = CmsResourceIds.store_tree_expandable_list
                            val listView = window.findViewById<ExpandableListView>(listViewId)
                            val adapter =
                                StoreTreeAdapter(root, selectedId, selectedType, listener)
                            // "layout_inflater" names the same service as
                            // Context.LAYOUT_INFLATER_SERVICE.
                            val inflater =
                                context.getSystemService("layout_inflater") as LayoutInflater
                            adapter.inflater = inflater
                            adapter.listView = listView
                            listView.setAdapter(adapter)
                            adapter.notifyDataSetChanged()
                            // The expand and collapse listeners get the same controller, list,
                            // adapter, container and window that updateLayout receives below.
                            listView.setOnGroupExpandListener(
                                GroupExpandListener(
                                    controller,
                                    listView,
                                    adapter,
                                    container,
                                    window
                                )
                            )
                            listView.setOnGroupCollapseListener(
                                GroupCollapseListener(
                                    controller,
                                    listView,
                                    adapter,
                                    container,
                                    window
                                )
                            )
                            controller.updateLayout(listView, adapter, container, window, -1)
                            // The search reads the selected id and type back from the controller,
                            // not from the view model values passed to its constructor.
                            val targetId = controller.selectedId
                            val targetType = controller.selectedType
                            val repository = CityAreaHolder.getInstance()
                            // Locate the selected city (group) or area (child); defaults to the first group
                            var groupIndex = 0
                            var childIndex = -1
                            // found holds the group index and then the child index, where a child
                            // of -1 means the city itself matched. For example, a target that is
                            // the third area of the second city gives {1, 2}; with no match found
                            // stays {0, -1}.
                            var found = intArrayOf(0, -1)
                            for (cityArea in repository.cityAreaList) {
                                // Each city is checked before its areas, so a city with the target
                                // id and type wins over any of its own areas with the same pair.
                                if (cityArea.getId() == targetId && cityArea.getType() == targetType) {
                                    found[0] = groupIndex
                                    found[1] = -1
                                    break
                                }
                                if (cityArea.getCityAreaDataAreaLists() != null) {
                                    var childPos = 0
                                    for (area in cityArea.getCityAreaDataAreaLists()) {
                                        if (area.getId() == targetId && area.getType() == targetType) {
                                            childIndex = childPos
                                            break
                                        }
                                        childPos++
                                    }
                                    if (childIndex != -1) {
                                        found = intArrayOf(groupIndex, childIndex)
                                        break
                                    }
                                }
                                childIndex = -1
                                // groupIndex goes up for every city, including those whose area
                                // list is null.
                                groupIndex++
                            }
                            val value = found
                            val id = value[0]
                            val navigateType = value[1]
                            LogUtils.log()
                            // A city match only scrolls to that group. An area match selects the
                            // child and, when the group has children, expands it and records it as
                            // the adapter's expanded group.
                            if (navigateType == -1) {
                                listView.setSelection(id)
                            } else {
                                listView.setSelectedChild(id, navigateType, true)
                                if (adapter.getChildrenCount(id) > 0) {
                                    adapter.listView?.expandGroup(id)
                                    adapter.expandedGroup = id
                                }
                            }
                        }
                    } else {
                        return
                    }
                } else {
                    return
                }
            }
        }
    }
}
