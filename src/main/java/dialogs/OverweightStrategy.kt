/*
 * Step wraps a callback to run as one step of a dialog flow.
 */
package dialogs

/** A step of a dialog's flow that goes on with its callback. */
interface OverweightStrategy {
    class Step(val callback: () -> Unit) : OverweightStrategy
}
