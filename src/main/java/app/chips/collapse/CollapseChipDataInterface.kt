/*
 * The data every chip of a collapsible filter gives to the views that draw it.
 */
package app.chips.collapse

/** A chip of a collapsible chip filter: the text it shows and whether it is the one in force. */
interface CollapseChipDataInterface {
    val displayName: String
    val isSelected: Boolean
}
