package scan

import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import com.torlanix.data.model.scan.poya.ScanResultData

/**
 * Starts in a loading and processing state with no result and no error.
 */
class ScanResultViewModel(val repo: ScanRepository) : ViewModel() {
    val isLoading = mutableStateOf(true)
    val scanResult = mutableStateOf(null as ScanResultData?)
    val isProcessing = mutableStateOf(true)
    val hasError = mutableStateOf(false)
}
