/*
 * Gives each implementing item an integer sortKey by which items can be put in order.
 */
package salepageinfo

/** A promotion of a sale page, in the order the shop gives it (sortKey). */
interface SortableItem {
    val sortKey: Int
}
