package sidebar2

import sidebaritem.CategoryCustomItem
import sidebarstate.SidebarConfig

/**
 * Process-wide singleton, so the cache and scroll statuses outlive any single sidebar and repo
 * instance.
 */
object SidebarStatusStore : SidebarStatusStoreContract {

    /**
     * Custom list items of each category.
     * The key is the category id. Value is the custom list of the category.
     */
    val cache = mutableMapOf<String, ArrayList<CategoryCustomItem>>()

    /**
     * Primary scrolling status of sidebar.
     */
    var primaryScrollStatus = SidebarScrollStatus(index = -1, offset = -1)

    /**
     * Secondary scrolling status of sidebar.
     */
    var secondaryScrollStatus = SidebarScrollStatus(index = -1, offset = -1)

    /**
     * Flag to indicate if the sidebar is open.
     */
    private var open: Boolean = false

    /**
     * Cached sidebar configuration.
     */
    var sidebarConfig: SidebarConfig? = null

    /**
     * The open flag is left unchanged; only the config, the cache and the scroll statuses return
     * to defaults.
     */
    override fun reset() {
        sidebarConfig = null
        cache.clear()
        primaryScrollStatus = SidebarScrollStatus(index = -1, offset = -1)
        secondaryScrollStatus = SidebarScrollStatus(index = -1, offset = -1)
    }

    override fun setOpen(open: Boolean) {
        this.open = open
    }

    override val isOpen: Boolean
        get() = this.open
}
