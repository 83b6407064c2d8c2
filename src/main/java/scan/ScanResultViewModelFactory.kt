/*
 * Creates ScanResultViewModel instances around the given repository; any requested class that
 * ScanResultViewModel is not assignable to throws IllegalArgumentException.
 */
package scan

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

class ScanResultViewModelFactory(
    private val repo: ScanRepository,
) : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        if (modelClass.isAssignableFrom(ScanResultViewModel::class.java)) {
            return ScanResultViewModel(repo) as T
        }
        throw IllegalArgumentException("Unknown ViewModel class")
    }
}
