package app.callbacks

/**
 * Callback notified when an operation fails.
 */
interface ErrorCallback {

    /**
     * Called on failure.
     */
    fun onError()
}
