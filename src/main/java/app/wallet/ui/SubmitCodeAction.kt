/*
 * Runs the payment call through the wallet's call helper and stores the answer it hands back in
 * state.payment.
 */
package app.wallet.ui

import com.payments91app.sdk.wallet.CodeSubmitState

/** Asks the wallet server for the payment of a pay link's code; the pay page shows it. */
class SubmitCodeAction(private val state: CodeSubmitState, private val code: String) {
    suspend operator fun invoke() = state.wallet.call({ payment(state.wallet.accessToken, code) }) { state.payment.value = it }
}
