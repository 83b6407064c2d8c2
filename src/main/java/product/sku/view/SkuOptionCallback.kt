/*
 * Callback pair for confirming or dismissing an SKU option choice.
 */
package product.sku.view

interface SkuOptionCallback {
    fun onConfirm()
    fun onDismiss()
}
