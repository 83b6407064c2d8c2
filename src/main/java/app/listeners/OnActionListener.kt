/*
 * A fun interface, so a page can pass its action as a lambda.
 */
package app.listeners

/** Runs an action a page offers, e.g. its share button. */
fun interface OnActionListener {
    fun onAction()
}
