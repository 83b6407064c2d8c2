/*
 * A fun interface, so callers can pass a lambda such as the settings opener.
 */
package app.helper

/** Sends the user to the app's system settings, where a permission denied for good can still be allowed. */
fun interface RequestAgainInvokable {
    fun invoke()
}
