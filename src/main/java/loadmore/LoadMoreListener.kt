/*
 * Remembers the largest row count it asked at and ignores end events at or below that count.
 */
package loadmore

/**
 * Asks for the next page of a list once its end shows, once for each length the list reaches;
 * reset starts over for a list loaded anew.
 */
abstract class LoadMoreListener {
    private var requestedAt = -1

    /** The list of itemCount rows shows its end. */
    fun onEndReached(itemCount: Int) {
        // A list of 20 rows asks once at 20; further end events at 20 are ignored until the list
        // grows, say to 40, which asks again.
        if (itemCount <= requestedAt) return
        requestedAt = itemCount
        onLoadMore(itemCount)
    }

    fun reset() {
        // -1 is below every row count, so the next end event, even at 0 rows, asks again.
        requestedAt = -1
    }

    /** Load the page that starts at the list's itemCount. */
    abstract fun onLoadMore(itemCount: Int)
}
