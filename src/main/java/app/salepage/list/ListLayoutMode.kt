/*
 * Three layout modes; declaration order LARGE, GRID, LIST fixes their ordinals.
 */
package app.salepage.list

enum class ListLayoutMode {
    LARGE, GRID, LIST
}
