/*
 * Maps a promotion sale page filter to the fragment's list layout mode: b gives LARGE, s gives
 * GRID and l gives LIST.
 */
package app.tag

import com.torlanix.category.tagcategory.TagCategoryFragment
import listlayout.ListLayoutMode
import salepagefilter.PromotionSalePageFilter

class ViewModeSwitchHandler(private val fragment: TagCategoryFragment) : (PromotionSalePageFilter?) -> Unit {
    override fun invoke(filter: PromotionSalePageFilter?) {
        // A null filter or any other value leaves the current layout unchanged.
        when (filter) {
            PromotionSalePageFilter.b -> fragment.setLayoutMode(ListLayoutMode.LARGE)
            PromotionSalePageFilter.s -> fragment.setLayoutMode(ListLayoutMode.GRID)
            PromotionSalePageFilter.l -> fragment.setLayoutMode(ListLayoutMode.LIST)
            else -> Unit
        }
    }
}
