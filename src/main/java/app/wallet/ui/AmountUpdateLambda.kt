/*
 * Writes an amount into the fragment's live UI state, starting from defaultState if unset; a null
 * e stays null.
 */
package app.wallet.ui

import com.payments91app.sdk.wallet.OfflineCodeFragment

internal class AmountUpdateLambda(private val fragment: OfflineCodeFragment) : (Int) -> Unit {
    override fun invoke(amount: Int) {
        fragment.uiState.run { liveState.value = (liveState.value ?: defaultState).run { copy(e = e?.copy(amount = amount)) } }
    }
}
