/*
 * Holds a modifier and an option callback, and renders CardListItem with them when invoked in
 * composition.
 */
package app.wallet.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.payments91app.sdk.wallet.CardListItem

internal class WalletScreenLambda(private val modifier: Modifier, private val content: (OptionType) -> Unit) {
    @Composable
    operator fun invoke() = CardListItem(modifier, content)
}
