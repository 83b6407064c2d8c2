package sidebaritem

import android.os.Bundle
import com.torlanix.data.model.category.Category

/** A category of the shop; its sub-categories open below it. */
class CategoryItem(@JvmField val data: Category) :
    SidebarItem(data.name, null, Bundle().apply { putInt("categoryId", data.categoryId) }) {

    @JvmField
    val items: ArrayList<SidebarItem> = ArrayList(data.childList.orEmpty().map { CategoryItem(it) })

    /** The name of the category's promotion status, see PromotionTargetMapper. */
    @JvmField
    var promotionStatus: String? = null

    override val nextList: ArrayList<SidebarItem>
        get() = items

    override val viewType: Int
        get() = TYPE_CATEGORY
}
