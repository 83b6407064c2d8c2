/*
 * The footer state that publish() picks for the matched SKU.
 */
package app.sku.ui

/** The chosen SKU: sold out, sold out with the member's back-in-stock alert on, or on sale. */
enum class SkuStatus {
    SoldOut,
    Subscribed,
    NotSoldOut,
}
