/*
 * Lists the colour styles; regularColor is the only one.
 */
package ui

/** The theme's colour styles a view is drawn in, by their theme key. */
enum class ColorStyle {
    regularColor,
}
