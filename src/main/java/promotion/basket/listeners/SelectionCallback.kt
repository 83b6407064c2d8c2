/*
 * Callback interface that reports the selected position as an integer.
 */
package promotion.basket.listeners

interface SelectionCallback {
    fun onSelected(position: Int)
}
