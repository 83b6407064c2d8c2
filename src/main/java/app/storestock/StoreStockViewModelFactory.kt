/*
 * Builds a StoreStockViewModel around the given repository when the requested class accepts it,
 * including ViewModel itself. Any other class throws IllegalArgumentException.
 */
package app.storestock

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

internal class StoreStockViewModelFactory(
    private val repo: StoreStockRepository,
) : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        if (modelClass.isAssignableFrom(StoreStockViewModel::class.java)) {
            @Suppress("UNCHECKED_CAST")
            return StoreStockViewModel(repo) as T
        } else {
            throw IllegalArgumentException("Unknown ViewModel class")
        }
    }
}
