/*
 * Forwards a non-null Boolean to the host's booleanListener and drops a null one.
 */
package wallet

class BooleanCallbackInvoker(private val host: WalletSdkController) :
    (Boolean?) -> Unit {
    override fun invoke(carrierIdExists: Boolean?) {
        carrierIdExists?.let { check ->
            host.booleanListener?.invoke(check)
        }
    }
}
