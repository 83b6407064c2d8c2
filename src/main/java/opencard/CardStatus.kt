package opencard

/** The member card's state when the member zone could not load its tier: [isUnavailable] shows the fallback. */
data class CardStatus(val isUnavailable: Boolean)
