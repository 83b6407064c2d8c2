/*
 * Renders a wallet screen for managing saved credit cards, made of a card list and add-card
 * buttons. CreditCardManageScreen draws nothing while the card list is null. Otherwise it shows an
 * empty-state message or a scrolling list of CreditCardManageItem rows, followed by CardEntries
 * buttons when any add entries exist. Each row wraps CardItemSurfaceContent in an elevated surface
 * and overlays a delete tap target on its top end corner. User actions are not handled here; they
 * go back to the caller through the addCard, setDefaultCard, deleteCard and
 * onInstallmentEntryClick callbacks.
 */
package app.wallet.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.payments91app.sdk.wallet.CardItemSurfaceContent

private val sampleCard = CreditCard(
    number = "",
    bank = "",
    token = null,
    installmentSupported = false,
    recurringPaymentSupported = false,
    lastFourDigits = listOf("1234", "56**", "****", "1234"),
    brand =  "visa",
    default = false
)

@Composable
fun CreditCardManageScreen(
    cards: List<CreditCard>?,
    addCardEntries: List<CardEntry>,
    walletThemeColor: WalletThemeColor,
    addCard: (String) -> Unit,
    setDefaultCard: (CreditCard) -> Unit,
    deleteCard: (CreditCard) -> Unit,
    onInstallmentEntryClick: (CreditCard) -> Unit,
) {
    // A null list renders nothing at all, while an empty list is a distinct case that shows the
    // empty-state message.
    if (cards != null) {
        Column(modifier = Modifier.fillMaxWidth()) {
            if (cards.isEmpty()) {
                // weight(1f) gives this column the height left after the entry buttons are
                // measured, so the message centers in that space and the buttons stay at the
                // bottom.
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .weight(1f),
                    verticalArrangement = Arrangement.Center,
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    Image(
                        painter = painterResource(id = R.drawable.empty_credit_card),
                        contentDescription = ""
                    )
                    Text(
                        text = stringResource(id = R.string.credit_card_manage_empty),
                        modifier = Modifier.padding(top = 8.dp),
                        color = colorResource(id = R.color.black_700),
                        fontSize = 15.dp.sp,
                        textAlign = TextAlign.Center,
                        lineHeight = 21.dp.sp,
                    )
                }
            } else {
                // The same weight keeps the list scrolling inside the remaining height instead of
                // pushing the entry buttons off screen.
                LazyColumn(
                    modifier = Modifier.weight(1f),
                    contentPadding = PaddingValues(top = 10.dp, bottom = 20.dp),
                    verticalArrangement = Arrangement.spacedBy(9.dp)
                ) {
                    // One row per card in list order; with no key given, rows are identified by
                    // their position in the list.
                    items(cards) { card ->
                        CreditCardManageItem(
                            card,
                            walletThemeColor.primaryColor,
                            setDefaultCard,
                            deleteCard,
                            onInstallmentEntryClick
                        )
                    }
                }
            }
            // The entry buttons appear under both the list and the empty state, but only when
            // there is at least one entry.
            if (addCardEntries.isNotEmpty()) {
                CardEntries(walletThemeColor, addCardEntries, addCard)
            }
        }
    }
}

/**
 * Draws one card row with a delete icon laid over its top end corner, which Box places because of
 * its TopEnd alignment.
 */
@Composable
fun CreditCardManageItem(
    card: CreditCard,
    themeColor: Int,
    setDefaultCard: (CreditCard) -> Unit,
    deleteCard: (CreditCard) -> Unit,
    onInstallmentEntryClick: (CreditCard) -> Unit,
) {
    Box(contentAlignment = Alignment.TopEnd) {
        // Background is black_200 for cards that support recurring payment and black_100
        // otherwise, recomputed only when that flag changes.
        val backgroundColorRes = remember(card.recurringPaymentSupported) {
            if (card.recurringPaymentSupported) R.color.black_200 else R.color.black_100
        }
        // The 11dp top padding pushes the card down so the delete icon, aligned to the Box's top
        // end, sits partly above the card's corner.
        Surface(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp)
                .padding(top = 11.dp),
            shape = RoundedCornerShape(8.dp),
            color = colorResource(id = backgroundColorRes),
            elevation = 6.dp,
        ) {
            // Making a card the default and opening installments are delegated to
            // CardItemSurfaceContent; this composable handles only deletion itself.
            CardItemSurfaceContent(card, themeColor, setDefaultCard, onInstallmentEntryClick)
        }
        // Delete icon in the top end corner of the card
        Image(
            painter = painterResource(id = R.drawable.icon_notyet),
            contentDescription = "",
            modifier = Modifier
                .padding(end = 4.dp)
                .height(30.dp)
                .width(30.dp)
                .padding(start = 8.dp, bottom = 8.dp)
                .clickableOnly(enabled = true) { deleteCard(card) },
            contentScale = ContentScale.Fit,
            alpha = 0.4f,
            colorFilter = ColorFilter.tint(colorResource(id = R.color.black_700)),
        )
    }
}

/**
 * Draws a full-width button for each add-card entry on a black_100 panel; tapping a button passes
 * that entry's value to onSelect.
 */
@Composable
fun CardEntries(
    theme: WalletThemeColor,
    entries: List<CardEntry>,
    onSelect: (String) -> Unit,
) {

    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(colorResource(id = R.color.black_100))
            .padding(12.dp),
        verticalArrangement = Arrangement.spacedBy(10.dp),
        horizontalAlignment = Alignment.Start
    ) {
        // Only the first entry gets the filled style. For three entries, the first button is
        // filled with primaryColor and uses minorColor text, and the other two are outlined with
        // primaryColor text.
        entries.forEachIndexed { index, entry ->
            val selected = index == 0
            val buttonModifier = Modifier
                .fillMaxWidth()
                .height(44.dp)
                .run {
                    if (selected) {
                        background(Color(theme.primaryColor), RoundedCornerShape(4.dp))
                    } else {
                        border(1.dp, Color(theme.primaryColor), RoundedCornerShape(4.dp))
                    }
                }
            // onSelect receives entry.value, not the visible label. In CreditCardManageScreen that
            // value goes straight to addCard.
            Box(
                modifier = buttonModifier.clickableOnly(enabled = true) { onSelect(entry.value) },
                contentAlignment = Alignment.Center
            ) {
                Text(
                    text = entry.label,
                    color = Color(if (selected) theme.minorColor else theme.primaryColor),
                    fontSize = 13.dp.sp,
                    textAlign = TextAlign.Center,
                    lineHeight = 18.dp.sp,
                )
            }
        }
    }
}
