/*
 * None is a singleton and WithCallback holds the lambda; a when over them needs no else branch.
 */
package app.shapes

/** What a dialog about an overweight order does on its confirm: nothing more, or a callback before going back. */
sealed class OverweightStrategy {
    object None : OverweightStrategy()

    class WithCallback(val callback: () -> Unit) : OverweightStrategy()
}
