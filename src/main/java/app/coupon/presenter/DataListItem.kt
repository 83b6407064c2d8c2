/*
 * List item wrapping item data with view type 2, which ProductSpanSizeLookup gives one grid span.
 */
package app.coupon.presenter

import androidx.compose.runtime.internal.StabilityInferred
import item.ItemData

@StabilityInferred(parameters = 0)
class DataListItem(override val itemData: ItemData) : ListItem<ItemData> {
    override fun getViewType(): Int = 2
}
