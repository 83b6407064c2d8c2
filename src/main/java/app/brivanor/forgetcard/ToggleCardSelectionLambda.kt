/*
 * Matches the clicked item by code rather than identity, so every list entry sharing that code is
 * flipped, and only the last match's index is refreshed.
 */
package app.brivanor.forgetcard

// Flips the selection of the clicked card and refreshes its row.
class ToggleCardSelectionLambda(
    private val adapter: CardListAdapter,
) : (ForgottenMemberCardItem) -> Unit {
    override fun invoke(item: ForgottenMemberCardItem) {
        var itemPosition = -1
        adapter.items.forEachIndexed { index, cardItem ->
            if (cardItem.code == item.code) {
                cardItem.isSelected = !cardItem.isSelected
                itemPosition = index
            }
        }
        if (itemPosition != -1) {
            adapter.notifyItemChanged(itemPosition)
        }
    }
}
