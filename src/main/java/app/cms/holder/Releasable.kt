package app.cms.holder

/**
 * Implemented by view holders that hold resources needing dedicated cleanup.
 */
internal interface Releasable {
    /**
     * Release resources held by this holder.
     */
    fun release()
}
