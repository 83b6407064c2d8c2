package sidebar2

import com.torlanix.base.config.AppConfig

interface SidebarStatusStoreContract {

    /**
     * Flag to indicate if the sidebar is open.
     */
    val isOpen: Boolean

    /**
     * Reset the status, set all fields to default value.
     */
    fun reset()

    /**
     * Set whether the sidebar is open.
     */
    fun setOpen(open: Boolean)


    /**
     * Evaluated on every access, so a change to enableSidebarStatusCache takes effect on the next
     * read.
     */
    companion object Factory {
        val store: SidebarStatusStoreContract
            get() =
                if (AppConfig.getDisplayConfig().enableSidebarStatusCache) {
                    SidebarStatusStore
                } else {
                    // Used when caching is off, so status is not kept in the shared store.
                    EmptySidebarStatusStore
                }
    }


}
