/*
 * Callback interface that receives a single integer position through onPosition.
 */
package promotion.basket.listeners

interface PositionCallback {
    fun onPosition(position: Int)
}
