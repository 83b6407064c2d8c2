/*
 * Each value string equals its constant's name, and ProgressView.setExpandState stores it in the
 * prefs.
 */
package app.progress

/** How the order reminder shows: its steps opened, the compact card, or nothing; value is what the prefs keep. */
enum class ExpandState(val value: String) {
    Expand("Expand"),
    Collapse("Collapse"),
    Dismiss("Dismiss"),
}
