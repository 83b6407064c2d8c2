/*
 * A function object that calls refresh on the given DeleteCreditCardFragment each time it is
 * invoked.
 */
package app.wallet.ui

import com.payments91app.sdk.wallet.DeleteCreditCardFragment

class RefreshAction(
    private val fragment: DeleteCreditCardFragment,
) : () -> Unit {

    override fun invoke() {
        fragment.refresh()
    }
}
