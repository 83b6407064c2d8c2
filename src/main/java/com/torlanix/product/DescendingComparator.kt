/*
 * Orders SortableItem values by sortKey from largest to smallest, by swapping the compareValues
 * arguments.
 */
package com.torlanix.product

import salepageinfo.SortableItem

class DescendingComparator<T> : Comparator<SortableItem> {
    override fun compare(p0: SortableItem, p1: SortableItem): Int = compareValues(p1.sortKey, p0.sortKey)
}
