/*
 * Holds one callback and runs it on each refresh call.
 */
package loading

/** Brings a list's loading views in line with its loading state; refresh runs the update. */
class ResultController(private val update: () -> Unit) {
    fun refresh() = update()
}
