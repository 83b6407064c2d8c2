/*
 * On click, opens the order bottom sheet under the tag "TagOrder" in the fragment's child fragment
 * manager and pre-checks the sort type from the view model's current state.
 */
package app.tag

import android.view.View
import androidx.compose.ui.graphics.colorspace.j_2
import com.torlanix.category.tagcategory.TagCategoryFragment
import com.torlanix.search.result.orderv2.OrderBottomSheetDialogFragment

class OrderButtonClickListener(private val fragment: TagCategoryFragment) : View.OnClickListener {
    override fun onClick(view: View) {
        OrderBottomSheetDialogFragment(2, false).apply {
            addOrderSelectionListener(j_2(fragment))
            show(fragment.childFragmentManager, "TagOrder")
            setUserCheckedSortType(fragment.viewModel.state().orderType)
        }
    }
}
