/*
 * Holds a card list state, which may be null, three callbacks and a modifier. When invoked as a
 * composable, it passes all of them unchanged to CardList.
 */
package app.wallet.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.payments91app.sdk.wallet.CardList

class WalletContentLambda(
    private val state: StoredValueCardsData?,
    private val onIndexSelected: (Int)->Unit ,
    private val onItemSelected: (CardListEntry)->Unit ,
    private val onTextChanged: (String)->Unit,
    private val modifier: Modifier)  {
  @Composable
  operator fun invoke() {
    CardList(state,onIndexSelected,onItemSelected,onTextChanged,modifier)

  }
}
