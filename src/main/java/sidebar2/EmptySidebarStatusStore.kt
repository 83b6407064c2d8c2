package sidebar2

/** The drawer status store when the status is not kept: it is always closed and keeps nothing. */
object EmptySidebarStatusStore : SidebarStatusStoreContract {
    override val isOpen: Boolean
        get() = false

    /**
     * Nothing is stored, so setOpen never changes isOpen.
     */
    override fun reset() {
    }

    override fun setOpen(open: Boolean) {
    }
}
