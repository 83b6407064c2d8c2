/*
 * Stand-in for the payments wallet SDK (served by no registry): the wallet home's row of the
 * member's stored value cards, the selected one in the centre. A tap on another card selects it
 * (onIndexSelected), a tap on the selected one hands it on (onItemSelected), a swipe selects the
 * next or the previous card (the app's CenteredLazyRowGestures); the selected card's name and
 * balance go to onTextChanged.
 */
package com.payments91app.sdk.wallet

import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.pointer.pointerInput
import app.wallet.ui.CardListEntry
import app.wallet.ui.CenteredLazyRowGestures
import app.wallet.ui.IndexedItemContent
import app.wallet.ui.ItemGetterLambda
import app.wallet.ui.LazyBoxItemContent
import app.wallet.ui.StoredValueCardsData

@Composable
fun CardList(
    state: StoredValueCardsData?,
    onIndexSelected: (Int) -> Unit,
    onItemSelected: (CardListEntry) -> Unit,
    onTextChanged: (String) -> Unit,
    modifier: Modifier,
) {
    // Not loaded yet.
    if (state == null) return
    val cards = state.list
    val selected = remember(state.selectedIndex, cards) { mutableStateOf(state.selectedIndex.takeIf { it in cards.indices }) }
    val text = selected.value?.let { cards[it].cardInfo }?.let { "${it.name} NT$${it.balance.toPlainString()}" }.orEmpty()
    LaunchedEffect(text) { onTextChanged(text) }
    val onItemClick: (Int) -> Unit = { index ->
        if (index == selected.value) onItemSelected(CardListEntry(index, cards[index])) else onIndexSelected(index)
    }
    BoxWithConstraints(modifier) {
        val box = this
        val listState = rememberLazyListState()
        // The selected card's start, where the row centres it.
        val side = (constraints.maxWidth - constraints.maxWidth * 3 / 4) / 2
        LaunchedEffect(selected.value) { selected.value?.let { listState.animateScrollToItem(it, if (it == 0) 0 else -side) } }
        val content = IndexedItemContent(cards, selected.value, onItemClick)
        val forward = remember { mutableStateOf(false) }
        val swipe = Modifier.pointerInput(selected.value, cards) { CenteredLazyRowGestures(selected.value ?: 0, cards, onIndexSelected, forward).pointerInput(this) }
        LazyRow(swipe, state = listState, verticalAlignment = Alignment.CenterVertically, userScrollEnabled = false) {
            items(cards.size, contentType = ItemGetterLambda(cards)) { index ->
                val item = this
                LazyBoxItemContent(cards, { i, _ -> content(item, i, currentComposer, 0) }, box, cards, selected)(index)
            }
        }
    }
}

/** A card's tap in the card list: hands its index on. */
class CardItemClickAction(private val onItemClick: (Int) -> Unit, private val index: Int) : () -> Unit {
    override fun invoke() = onItemClick(index)
}
