package app.toolbox

/**
 * One toolbox entry: type, optional name and image, pin flag, link.
 */
data class ToolboxItem(
    val id: ToolboxType,
    val customName: String?,
    val isPinned: Boolean,
    val linkUrl: String,
    val imageUrlMobile: String?,
)
