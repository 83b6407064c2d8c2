/*
 * One call per outcome, made by the payment page's flow to its hosting screen.
 */
package callbacks

/** What a web payment page's flow tells its screen: cancelled, finished (back to the cart), or finished at a page. */
interface QuickCheckoutCallbacks {
    fun onCheckoutCancelled()

    fun finishCheckout()

    fun finishCheckoutWithUrl(url: String)
}
