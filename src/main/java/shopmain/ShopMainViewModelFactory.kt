/*
 * Builds ShopMainViewModel with the given use case when the provider asks for that class or one of
 * its supertypes, and throws IllegalArgumentException for any other class.
 */
package shopmain

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import dcpreinit.DcPreInitUseCase

internal class ShopMainViewModelFactory(private val dcPreInitUseCase: DcPreInitUseCase) :
    ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        if (modelClass.isAssignableFrom(ShopMainViewModel::class.java)) {
            @Suppress("UNCHECKED_CAST")
            return ShopMainViewModel(
                dcPreInitUseCase = dcPreInitUseCase
            ) as T
        }
        throw IllegalArgumentException("Unknown ViewModel class: ${modelClass.name}")
    }
}
