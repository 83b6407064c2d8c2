/*
 * Fills a lazy grid with one option button per entry of CardListItem.options, each showing its
 * localized title and icon.
 */
package app.wallet.ui

import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.runtime.remember
import androidx.compose.ui.res.stringResource
import com.payments91app.sdk.wallet.CardListItem

class GridScopeBuilder(private val content: (OptionType) -> Unit) :
    (LazyGridScope) -> Unit {
    override fun invoke(scope: LazyGridScope) {
        scope.items(CardListItem.options) { item ->
            val text = stringResource(item.titleRes)
            // Keyed on content and item, the action object survives recomposition and is rebuilt
            // only when either of them changes.
            val onClick = remember(content, item) { OptionClickAction(content, item) }
            CardListItem.OptionButton(text, onClick, item.iconRes)
        }
    }
}
