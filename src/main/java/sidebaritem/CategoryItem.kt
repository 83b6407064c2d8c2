/*
 * Wraps a Category. The row opens SalePageListFragment with the category's id in its arguments,
 * and each child category becomes a CategoryItem of its own.
 */
package sidebaritem

import android.os.Bundle
import com.torlanix.category.SalePageListFragment
import com.torlanix.data.model.category.Category

/** A category of the shop; its sub-categories open below it, and one without any opens its sale pages. */
class CategoryItem(@JvmField val data: Category) :
    SidebarItem(data.name, SalePageListFragment::class.java.name, Bundle().apply { putInt(SalePageListFragment.CATEGORY_ID, data.categoryId) }) {

    // Built once, recursively, when the row is made. A null childList gives an empty list, which
    // makes the row tappable only through its navigateName.
    @JvmField
    val items: ArrayList<SidebarItem> = ArrayList(data.childList.orEmpty().map { CategoryItem(it) })

    /** The name of the category's promotion status, see PromotionTargetMapper. */
    @JvmField
    var promotionStatus: String? = null

    // Returns that same list, never null but possibly empty.
    override val nextList: ArrayList<SidebarItem>
        get() = items

    override val viewType: Int
        get() = TYPE_CATEGORY
}
