package sharing

/** What a share is about. */
object ShareInfo {
    /** A shared page: its [title] and the id of the page its link leads to ([linkId]). */
    data class ShareParams(val title: String, val linkId: String)
}
