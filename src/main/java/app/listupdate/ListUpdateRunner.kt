/*
 * Lets the caller choose when a list update runs, and runListUpdate only delegates to the runner.
 */
package app.listupdate

/** Runs a list's update: at once, or when its view can take it. */
fun interface ListUpdateRunner {
    fun run(update: () -> Unit)
}

/** Hands update to runner. */
fun runListUpdate(runner: ListUpdateRunner, update: () -> Unit) = runner.run(update)
