/*
 * Builds a BarcodeScannerViewModel from repo for whatever class is asked, casting it unchecked to
 * that class.
 */
package scanner

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import scan.ScanRepository

class BarcodeScannerViewModelFactory(private val repo: ScanRepository) : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T = BarcodeScannerViewModel(repo) as T
}
