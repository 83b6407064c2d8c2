/*
 * Applies a picker choice: it updates the view model's selection, closes and forgets the shared
 * store tree dialog, then reloads the list.
 */
package locationlist

import com.torlanix.o2oshop.newlocation.O2OLocationListFragment
import locationmodel.O2OLocation
import storetree.StoreTreeDialogController

/**
 * The store list's city/area picker's choice: the list shows the stores of the city or area
 * chosen. [location] is the store the list had open when the picker opened.
 */
class LocationSelectListener(
    private val fragment: O2OLocationListFragment,
    val location: O2OLocation,
) {
    fun onSelect(id: Int, type: String?, name: String?) {
        fragment.getViewModel().select(id, type, name)
        // The dialog is held by a shared controller; clearing the reference after dismiss leaves
        // no closed dialog held there.
        StoreTreeDialogController.dialog?.dismiss()
        StoreTreeDialogController.dialog = null
        // The reload comes last, so it runs with the new selection already in the view model.
        fragment.loadLocations()
    }
}
