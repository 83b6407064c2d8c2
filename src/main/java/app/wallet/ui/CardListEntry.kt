package app.wallet.ui

/** The card the wallet's card list hands on when its centred card is tapped, and its place in the list. */
data class CardListEntry(val index: Int, val card: StoredValueCard)
