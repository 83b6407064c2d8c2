/*
 * Callback interface with a single no-argument onFinish.
 */
package promotion.basket.listeners

interface FinishCallback {
    fun onFinish()
}
