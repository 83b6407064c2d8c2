/*
 * Hands every code to one BarcodeCreator at a fixed 600 by 160 pixels.
 */
package barcode

/** The barcode service the store-use page draws its coupon's barcode with. */
class ServiceClient {
    private val creator = BarcodeCreator()

    fun createBarcode(code: String, callback: BarcodeCreator.BarcodeScanCallback) = creator.create(code, 600, 160, callback)
}
