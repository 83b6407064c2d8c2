/*
 * Draws one stored-value card in a lazy list. It casts the item at the index to StoredValueCard
 * and marks it selected when the index equals selectedIndex. It then passes CardListItem a click
 * callback bound to that index. The Composer calls let unchanged items skip recomposition and let
 * the remembered callback be reused.
 */
package app.wallet.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import com.payments91app.sdk.wallet.CardItemClickAction
import com.payments91app.sdk.wallet.CardListItem

class IndexedItemContent(
    private val items: List<Any?>,
    private val selectedIndex: Int?,
    private val onItemClick: Function1<Int, Unit>
) : Function4<LazyItemScope, Int, Composer, Int, Unit> {
    override fun invoke(
        scope: LazyItemScope,
        index: Int,
        composer: Composer,
        changed: Int
    ) {
        var dirty = changed
        // When the caller's flags leave a parameter's change status unknown, the composer is asked
        // and its answer is merged into dirty.
        if ((changed and 0xe) == 0) {
            dirty = dirty or if (composer.changed(scope)) 4 else 2
        }
        if ((changed and 0x70) == 0) {
            dirty = dirty or if (composer.changed(index)) 32 else 16
        }
        // nothing this item depends on has changed, so the group can be skipped
        if ((dirty and 0x2db) == 146 && composer.skipping) {
            composer.skipToGroupEnd()
            return
        }
        val card = items[index] as StoredValueCard
        // With selectedIndex null no card is selected, and with selectedIndex 2 only index 2 is.
        val selected = if (selectedIndex != null && index == selectedIndex) true else false
        composer.startReplaceableGroup(27401569)
        val invalid = composer.changedInstance(onItemClick) or composer.changed(index)
        var onClick = composer.rememberedValue()
        // The callback is rebuilt only if onItemClick is a new instance, the index changed, or
        // nothing was remembered yet.
        if (invalid || onClick === Composer.Empty) {
            onClick = CardItemClickAction(onItemClick, index)
            composer.updateRememberedValue(onClick)
        }
        @Suppress("UNCHECKED_CAST")
        val clickAction = onClick as Function0<Unit>
        composer.endReplaceableGroup()
        CardListItem.Show(card, selected, clickAction, composer, 0)
    }
}
