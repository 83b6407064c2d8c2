package f4

/** Where a shared link was made: the medium, the page it came from and the page's title. */
data class LinkParams(val medium: String?, val source: String?, val title: String?)
