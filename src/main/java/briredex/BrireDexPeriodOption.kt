/*
 * Holds one selectable period choice: an id, a display name and whether it is selected.
 */
package briredex

data class BrireDexPeriodOption(
    val id: String,
    val name: String,
    val isSelected: Boolean
)
