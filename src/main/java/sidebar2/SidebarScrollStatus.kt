/*
 * Scroll position of a list, holding its first visible index and offset, both defaulting to -1.
 */
package sidebar2

data class SidebarScrollStatus(val index: Int = -1, val offset: Int = -1) {
    override fun toString(): String {
        return "FirstVisibleSidebarStatus(index=$index, offset=$offset)"
    }
}
