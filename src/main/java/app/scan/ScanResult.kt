/*
 * Holds the outcome of a scan: a URL, a product barcode, or nothing.
 */
package app.scan

sealed class ScanResult {
    data class UrlString(val url: String) : ScanResult()
    data class ProductBarcode(val barcode: String) : ScanResult()
    object Empty : ScanResult()
}
