/*
 * Takes a new filter list, flags its last row, diffs it against the adapter's current items and
 * then stores it in the adapter. The row change notifications are wrapped in a
 * DispatchUpdatesAction and handed to runListUpdate with the target.
 */
package app.productfilter

import androidx.recyclerview.widget.DiffUtil
import app.listupdate.ListUpdateRunner
import app.listupdate.runListUpdate
import app.productfilter.model.FilterDiffCallback
import app.productfilter.model.FilterWrapper

class SubmitListAction internal constructor(
    private val adapter: ProductFilterAdapter,
    private val target: ListUpdateRunner
) : (List<FilterWrapper>) -> Unit {
    override fun invoke(result: List<FilterWrapper>) {
        // For a list of three wrappers, only the one at index 2 gets isLast true and the other two
        // get false. The wrappers are changed in place and the same objects are kept.
        val wrappers: List<FilterWrapper> = result.mapIndexed {
            index, filterWrapper: FilterWrapper ->
            filterWrapper.isLast = index == result.size - 1
            filterWrapper
        }
        // The diff runs before items is replaced, because it needs the old list.
        val diffResult = FilterDiffCallback(adapter.items, wrappers).run(DiffUtil::calculateDiff)
        // Items change right away, but the RecyclerView is only told about the changes when the
        // dispatch action runs.
        adapter.items = wrappers
        val dispatchUpdates = DispatchUpdatesAction(diffResult, adapter)
        runListUpdate(target, dispatchUpdates)
    }
}
