/*
 * Dialog button listener that applies the stored filter items for the given main and sub group at
 * the given position, then reports the main group to the fragment.
 */
package promotion2

import android.content.DialogInterface
import com.torlanix.module.promotion.ui.v3.PromoteDetailFragment

class ApplyFilterClickListener(
    val fragment: PromoteDetailFragment,
    val mainGroupId: Long,
    val subGroupId: Long,
    val items: List<Any?>,
    val position: Int,
) : DialogInterface.OnClickListener {
    override fun onClick(dialogInterface: DialogInterface, i: Int) {
        fragment.filterController().applyFilter(items, mainGroupId, subGroupId, position)
        fragment.onFilterApplied(mainGroupId)
    }

}
