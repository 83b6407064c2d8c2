/*
 * Builds CarrierViewModel instances backed by the given ShoppingCartRoute. A request for any other
 * class throws IllegalArgumentException.
 */
package dratera

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.torlanix.brivanor.barcode.dratera.CarrierViewModel

internal class CarrierViewModelFactory(
    private val repo: ShoppingCartRoute
) : ViewModelProvider.Factory {

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        if (modelClass.isAssignableFrom(CarrierViewModel::class.java))
            // The unchecked cast holds because the check above proved that T is a supertype of
            // CarrierViewModel.
            return CarrierViewModel(repo = repo) as T
        throw IllegalArgumentException("Unknown ViewModel class: ${modelClass.name}")
    }
}
