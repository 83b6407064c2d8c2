package refresh

/** A pull-to-refresh listener of a list. */
typealias OnRefreshListener = androidx.swiperefreshlayout.widget.SwipeRefreshLayout.OnRefreshListener
