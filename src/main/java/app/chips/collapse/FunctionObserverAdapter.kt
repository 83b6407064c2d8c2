/*
 * Forwards each change of the observed chip list to a ChipListVisibilityHandler.
 */
package app.chips.collapse

import androidx.lifecycle.Observer

class FunctionObserverAdapter(private val function: ChipListVisibilityHandler) :
    Observer<List<CollapseChipDataInterface>> {
    override fun onChanged(data: List<CollapseChipDataInterface>) = function(data)
}
