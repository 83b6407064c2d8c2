/*
 * An immutable snapshot, usually built with after; its endIndex tells a caller where to load next
 * or, as END, that nothing is left.
 */
package paging

/**
 * Where a paged list stands: the index its last page started at (currentPosition), how many items
 * that page held (length), the index the next page starts at (endIndex, [END] after the last
 * page), and how many items the list has in all.
 */
data class PagingState(
    val currentPosition: Int = 0,
    val length: Int = 0,
    val endIndex: Int = 0,
    val totalCount: Int = 0,
) {
    companion object {
        const val END = -1

        /** The state after the page of length items from currentPosition, of a list of totalCount. */
        @JvmStatic
        fun after(currentPosition: Int, length: Int, totalCount: Int) =
            PagingState(currentPosition, length, if (currentPosition + length >= totalCount) END else currentPosition + length, totalCount)
    }
}

/**
 * Other names for the same type, so either can be used interchangeably.
 */
typealias Paging = PagingState

typealias PagingInfo = PagingState
