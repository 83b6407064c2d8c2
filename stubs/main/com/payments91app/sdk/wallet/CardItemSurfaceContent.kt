/*
 * Stand-in for the payments wallet SDK (served by no registry): what a credit card of the credit
 * card page shows on its surface: brand, masked number, expiry, the switch that makes it the card
 * to pay with and, where the card offers it, the instalment entry.
 */
package com.payments91app.sdk.wallet

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material.RadioButton
import androidx.compose.material.RadioButtonDefaults
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.wallet.ui.CreditCard
import app.wallet.ui.StringResIds

@Composable
fun CardItemSurfaceContent(
    card: CreditCard,
    themeColor: Int,
    setDefaultCard: (CreditCard) -> Unit,
    onInstallmentEntryClick: (CreditCard) -> Unit,
) {
    Column(Modifier.padding(16.dp).testTag("card.${card.uuid}")) {
        Text(card.brand.uppercase(), fontWeight = FontWeight.Bold, fontSize = 15.sp)
        Text(card.lastFourDigits.joinToString(" "), fontSize = 17.sp)
        Text(
            if (card.expired) stringResource(StringResIds.credit_card_expired)
            else "${stringResource(StringResIds.credit_card_manage_expiry_date)} ${card.expiry}",
            color = if (card.expired) Color(0xFFE53935) else Color.Unspecified,
        )
        // An expired card can't be the one to pay with.
        Row(
            Modifier.clickable(!card.default && !card.expired) { setDefaultCard(card) }.testTag("card.default.${card.uuid}"),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            RadioButton(card.default, null, enabled = !card.expired, colors = RadioButtonDefaults.colors(selectedColor = Color(themeColor)))
            Text(stringResource(StringResIds.default_credit_card))
        }
        if (card.installmentSupported) {
            Text(
                stringResource(StringResIds.credit_card_installment_entry),
                Modifier.clickable { onInstallmentEntryClick(card) },
                color = Color(themeColor),
            )
        }
    }
}
