/*
 * Each style carries its capitalized string form in value.
 */
package display

/** Ways a shop can lay out its product lists. */
enum class DisplayStyle(val value: String) {
    GRID("Grid"),
    LIST("List"),
    INLINE("Inline"),
}
