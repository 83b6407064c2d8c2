/*
 * Holds the scan result screen's Compose state, which starts out loading and processing, with no
 * result and no error. loadScanResult launches GetScanResultContinuation in viewModelScope, and
 * that continuation updates these four states.
 */
package scan

import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import com.torlanix.data.model.scan.poya.ScanResultData

class ScanResultViewModel(val repo: ScanRepository) : ViewModel() {
    val isLoading = mutableStateOf(true)
    val scanResult = mutableStateOf(null as ScanResultData?)
    val isProcessing = mutableStateOf(true)
    val hasError = mutableStateOf(false)

    /** Asks the shop for barcode's product; errors are reported. */
    fun loadScanResult(barcode: String) {
        viewModelScope.launch { GetScanResultContinuation(true, this@ScanResultViewModel, barcode) }
    }
}
