/*
 * skipCollapse is true only for Dismiss, and expandState returns state unchanged.
 */
package app.progress

/** A state for the reminder to take; a dismissal never brings up the compact card. */
data class ProgressState(val state: ExpandState, val checkNeedShowDialog: Boolean) {
    val expandState: ExpandState get() = state
    val skipCollapse: Boolean get() = state == ExpandState.Dismiss
}
