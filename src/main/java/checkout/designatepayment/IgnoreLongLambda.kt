/*
 * No-op click callback used when the adapter has no listener.
 */
package checkout.designatepayment

internal object IgnoreLongLambda : (Long) -> Unit {
    override fun invoke(id: Long) {}
}
