package app.bundle.args

/** A card the points may go to, as the point transfer sheet lists it. */
data class CardListItem(val code: String, val name: String, val subtitle: String, val isDefault: Boolean)
