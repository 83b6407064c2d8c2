/*
 * Stand-in for the payments wallet SDK (served by no registry): the pieces of the wallet home's
 * card list: the object CardListItem holds the options of the home's grid, an option's button and
 * a card of the row (Show); the function CardListItem draws the options grid.
 */
package com.payments91app.sdk.wallet

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.wallet.ui.GridScopeBuilder
import app.wallet.ui.OptionType
import app.wallet.ui.StoredValueCard
import app.wallet.ui.StoredValueCardItemContent

object CardListItem {
    /** The options of the wallet home's grid. */
    val options: List<OptionType> = OptionType.entries

    @Composable
    fun OptionButton(text: String, onClick: () -> Unit, iconRes: Int) {
        Column(Modifier.clickable(onClick = onClick).padding(4.dp), horizontalAlignment = Alignment.CenterHorizontally) {
            Image(painterResource(iconRes), null, Modifier.size(20.dp))
            Text(text, fontSize = 11.sp, textAlign = TextAlign.Center, maxLines = 1, overflow = TextOverflow.Ellipsis)
        }
    }

    /** A card of the row, the selected one taller; called with the row item's composer. */
    fun Show(card: StoredValueCard, selected: Boolean, onClick: () -> Unit, composer: Composer, changed: Int) {
        // The card's composable lambda, as Compose builds it, taking the composer and its change bits.
        (showCard as ComposableLambda).invoke(card, selected, onClick, composer, changed)
    }

    private val showCard: @Composable (StoredValueCard, Boolean, () -> Unit) -> Unit = { card, selected, onClick ->
        Box(Modifier.testTag("stored.card.${card.cardInfo.id}")) {
            StoredValueCardItemContent(card, if (selected) 88.dp else 76.dp, onClick)()
        }
    }
}

/** The wallet home's options grid: a button an option; content gets the option tapped. */
@Composable
fun CardListItem(modifier: Modifier, content: (OptionType) -> Unit) {
    LazyVerticalGrid(GridCells.Fixed(CardListItem.options.size), modifier, horizontalArrangement = Arrangement.SpaceEvenly, userScrollEnabled = false, content = GridScopeBuilder(content))
}
