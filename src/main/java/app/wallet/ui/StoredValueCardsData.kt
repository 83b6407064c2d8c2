/*
 * A card list and a selected index, whose default 0 stays even when the list is empty.
 */
package app.wallet.ui

data class StoredValueCardsData(
    val list: List<StoredValueCard> = emptyList(),
    val selectedIndex: Int = 0
)
