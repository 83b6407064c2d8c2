/*
 * Six statuses a sale page can hold; Normal is the first.
 */
package salepage

/** A sale page's status (its StatusDef). */
enum class SalePageStatus {
    Normal,
    SoldOut,
    NoStart,
    IsClosed,
    UnListing,
    UnableToBuy,
}
