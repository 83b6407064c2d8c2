package scanner

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.scan.ScanResult
import app.webapi.continuation.getPoyaScanResultSuspend
import com.google.mlkit.vision.barcode.common.Barcode
import com.torlanix.base.config.AppConfig
import crashreport.ErrorReporter
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import scan.ScanRepository

/**
 * The scanner's state: what each decoded barcode is ([resultLiveData]), and, for a product
 * barcode, whether the shop knows it: [productBarcodeEvent] when it does, [errorEvent] when it
 * doesn't or can't be asked.
 */
class BarcodeScannerViewModel(val repo: ScanRepository) : ViewModel() {
    val resultLiveData = MutableLiveData<ScanResult>()
    val isLoading = MutableStateFlow(false)
    val productBarcodeEvent = MutableSharedFlow<String>(extraBufferCapacity = 1)
    val errorEvent = MutableSharedFlow<Unit>(extraBufferCapacity = 1)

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

    /** Asks the shop for the product of barcode; a known one opens its result. */
    fun checkBarcode(barcode: String) {
        viewModelScope.launch {
            isLoading.value = true
            try {
                val response = withContext(Dispatchers.IO) { getPoyaScanResultSuspend(AppConfig.getBrandId(), barcode) }
                if (response.returnCode == "API0001" && response.data != null) {
                    productBarcodeEvent.emit(barcode)
                } else {
                    errorEvent.emit(Unit)
                }
            } catch (e: Exception) {
                ErrorReporter.report(e)
                errorEvent.emit(Unit)
            } finally {
                isLoading.value = false
            }
        }
    }

    /** The scanner opens no links: a scanned link is not recognized. */
    fun checkUrl(url: String) {
        errorEvent.tryEmit(Unit)
    }

    private companion object {
        val PRODUCT_FORMATS = setOf(
            Barcode.FORMAT_EAN_13, Barcode.FORMAT_EAN_8, Barcode.FORMAT_UPC_A, Barcode.FORMAT_UPC_E,
            Barcode.FORMAT_CODE_128, Barcode.FORMAT_CODE_39, Barcode.FORMAT_CODE_93,
        )
    }
}
