/*
 * Models the filter sheet's rows and how a list diff matches them. Each subclass fixes its
 * viewType, from 0 to 3, and rowKey names the row for areItemsTheSame.
 */
package app.productfilter.model

import androidx.recyclerview.widget.DiffUtil
import java.math.BigDecimal

/** A row of the product filter sheet; viewType picks its view holder, isLast marks the sheet's last row. */
sealed class FilterWrapper(val viewType: Int) {
    /**
     * Declared in the base body, so the subclasses' data-class equals leaves it out and the diff
     * checks it separately.
     */
    var isLast = false

    /** What a row is, for the list's diff: its type and key. */
    open val rowKey: String get() = javaClass.simpleName

    /** A choice of a row: its id, its name and whether it is checked. */
    data class Item(val id: String, val name: String, val isChecked: Boolean)

    /** The product tags of group key; the checked ones are kept in the filter. */
    data class PhoneVerifyState(val key: String, val title: String, val items: List<Item>) : FilterWrapper(0) {
        override val rowKey get() = "tags:$key"
    }

    /** A group of choices of key (ways to pay, ways to ship, categories); isSingle: one at most. */
    data class FilterGroup(val key: String, val title: String, val items: List<Item>, val isSingle: Boolean = false) : FilterWrapper(1) {
        override val rowKey get() = "group:$key"
    }

    /** The price range: the results' lowest and highest price, and the bounds typed (empty: none). */
    class PriceRange(val lower: BigDecimal, val upper: BigDecimal, var minValue: String, var maxValue: String) : FilterWrapper(2)

    /** The row that loads more product tags. */
    class Divider : FilterWrapper(3)
}

/** The diff of two lists of the filter's rows: a row is the same row when its type and key are. */
class FilterDiffCallback(private val old: List<FilterWrapper>, private val new: List<FilterWrapper>) : DiffUtil.Callback() {
    override fun getOldListSize() = old.size

    override fun getNewListSize() = new.size

    /**
     * rowKey falls back to the class name, so two PriceRange rows in one list would count as the
     * same row.
     */
    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int) = old[oldItemPosition].rowKey == new[newItemPosition].rowKey

    /**
     * PriceRange and Divider are plain classes, so equals is identity and a new instance always
     * counts as changed. For example, appending a row means the old last group has equal fields
     * but a different isLast, so it is rebound.
     */
    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int) =
        old[oldItemPosition] == new[newItemPosition] && old[oldItemPosition].isLast == new[newItemPosition].isLast
}
