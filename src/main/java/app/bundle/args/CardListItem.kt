package app.bundle.args

/** A card the points may go to, as the point transfer sheet lists it; the default card starts chosen. */
data class CardListItem(val code: String, val name: String, val subtitle: String, val isDefault: Boolean) {
    /** Whether the member chose this card in the sheet. */
    var isSelected: Boolean = isDefault
}
