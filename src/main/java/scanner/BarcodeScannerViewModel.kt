/*
 * Holds the scanner screen's observable state and sorts each decoded barcode into an empty, URL or
 * product result. processBarcode sets LiveData with value, so it must be called on the main
 * thread. isLoading, standardResult and errorEvent are written from outside by the standard
 * look-up while the screen observes them.
 */
package scanner

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.scan.ScanResult
import com.google.mlkit.vision.barcode.common.Barcode
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import scan.ScanRepository
import com.torlanix.data.model.scan.standard.ScanResultData as StandardScanResultData

/**
 * The scanner's state: what each decoded barcode is ([resultLiveData]); for a product code the
 * standard look-up asks about (scan.GetStandardScanResultContinuation), the product it found
 * ([standardResult]) or [errorEvent] when the shop doesn't know it or can't be asked.
 */
class BarcodeScannerViewModel(val repo: ScanRepository) : ViewModel() {
    val resultLiveData = MutableLiveData<ScanResult>()
    /**
     * Starts false, so nothing shows as loading before the first look-up.
     */
    val isLoading = MutableStateFlow(false)
    /**
     * One slot of extra buffer lets a single event wait for a slow collector; with no replay,
     * events sent while nobody collects are lost.
     */
    val productBarcodeEvent = MutableSharedFlow<String>(extraBufferCapacity = 1)
    val errorEvent = MutableSharedFlow<Unit>(extraBufferCapacity = 1)

    /** The product of a code the standard look-up found (GetStandardScanResultContinuation). */
    val standardResult = MutableLiveData<StandardScanResultData>()

    /** A link is a URL; the codes printed on products (EAN, UPC, Code 39/93/128) are product barcodes; anything else is unreadable. */
    fun processBarcode(barcode: Barcode) {
        val value = barcode.rawValue
        resultLiveData.value = when {
            value.isNullOrBlank() -> ScanResult.Empty
            barcode.valueType == Barcode.TYPE_URL || value.startsWith("http://") || value.startsWith("https://") ->
                ScanResult.UrlString(barcode.url?.url ?: value)
            barcode.valueType == Barcode.TYPE_PRODUCT || barcode.format in PRODUCT_FORMATS -> ScanResult.ProductBarcode(value)
            else -> ScanResult.Empty
        }
    }

    private companion object {
        /**
         * Formats accepted as product codes even when the valueType does not say product.
         */
        val PRODUCT_FORMATS = setOf(
            Barcode.FORMAT_EAN_13, Barcode.FORMAT_EAN_8, Barcode.FORMAT_UPC_A, Barcode.FORMAT_UPC_E,
            Barcode.FORMAT_CODE_128, Barcode.FORMAT_CODE_39, Barcode.FORMAT_CODE_93,
        )
    }
}
