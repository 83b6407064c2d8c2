/*
 * Opens the category tree bottom sheet for a given selected id, passing the view model's tree in
 * the arguments and wiring picks to CategoryTreeSelectListener, which navigates to the chosen
 * category.
 */
package app.salepage.list

import android.os.Bundle
import com.torlanix.category.SalePageListFragment
import com.torlanix.category.bottomsheet.CategoryBottomSheetDialogFragment

class CategoryBottomSheetOpener(private val fragment: SalePageListFragment) : (Int) -> Unit {
    override fun invoke(selectedCategoryId: Int) {
        val bottomSheetDialogFragment = CategoryBottomSheetDialogFragment().apply {
            listener = CategoryTreeSelectListener(fragment)

            val bundle = Bundle().apply {
                putInt("key.category.tree.selected.id", selectedCategoryId)
                putParcelable("key.category.tree", fragment.getViewModel().categoryTree)
            }

            arguments = bundle
        }

        // Shown on the activity's fragment manager, not the fragment's child manager.
        bottomSheetDialogFragment.show(fragment.requireActivity().supportFragmentManager, "SalePageListCategory")
    }
}
