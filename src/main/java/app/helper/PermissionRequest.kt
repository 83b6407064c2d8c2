/*
 * Pairs the requested permissions with the callback to notify, so the result handler can report
 * back to the right caller.
 */
package app.helper

/** A request for runtime permissions in progress: the permissions and whom to tell. */
class PermissionRequest(
    val permissions: Array<String>,
    val callback: PermissionManager.Callback,
) {
    /** Asks for the permissions once more, after the reason was shown to the user. */
    fun interface Invokable {
        fun invoke()
    }
}
