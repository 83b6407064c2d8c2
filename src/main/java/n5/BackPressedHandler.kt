package n5

/** A fragment that may take a back press itself. */
interface BackPressedHandler {
    /** True when the press was handled here; false leaves it to the screen's default. */
    fun handleBackPressed(): Boolean
}
