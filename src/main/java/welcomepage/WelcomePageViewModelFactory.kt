/*
 * Builds WelcomePageViewModel for ViewModelProvider, creating its repository, custom UI use case
 * and currency rate manager from one Context.
 */
package welcomepage

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import currency.CurrencyRateManager
import app.navigation.CustomUIDataSource
import app.navigation.CustomUIPageUseCase

internal class WelcomePageViewModelFactory(
    private val context: Context
) : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // Any class that WelcomePageViewModel can be assigned to passes, including ViewModel
        // itself, which makes the unchecked cast to T valid; any other class throws
        // IllegalArgumentException.
        if (modelClass.isAssignableFrom(WelcomePageViewModel::class.java)) {
            @Suppress("UNCHECKED_CAST")
            return WelcomePageViewModel(
                WelcomePageRepository(context),
                CustomUIPageUseCase(CustomUIDataSource(context)),
                CurrencyRateManager(context)
            ) as T
        }
        throw IllegalArgumentException("Unknown ViewModel class: ${modelClass.name}")
    }
}
