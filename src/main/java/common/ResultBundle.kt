package common

/**
 * A page of a list's result: its items, the list's paging, whether it adds to the list shown
 * (isRefresh; else it replaces it) and the keyword it was found by.
 */
data class ResultBundle<out A, out B, out C, out D>(val items: A, val pagingState: B, val isRefresh: C, val keyword: D)
