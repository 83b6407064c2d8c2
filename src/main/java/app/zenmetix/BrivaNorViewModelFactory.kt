/*
 * Supplies view models for the member setting screen. Each BrivaNorSettingViewModel is built
 * around a data source that pairs a context with the repository given to this factory.
 */
package app.zenmetix

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.memberzonedata.BrivaNorRepository
import app.resource.provider.SharedResourceProvider

class BrivaNorViewModelFactory(private val repository: BrivaNorRepository) : ViewModelProvider.Factory {

    /**
     * Builds only BrivaNorSettingViewModel, or a supertype it satisfies. Any other class throws
     * IllegalArgumentException.
     */
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        @Suppress("UNCHECKED_CAST")
        return when {
            modelClass.isAssignableFrom(BrivaNorSettingViewModel::class.java) -> {
                // The context comes from the shared resource provider on each create call, not
                // from the caller, so the factory needs no context of its own.
                val context: Context = SharedResourceProvider.getInstance().delegate.getContext()
                BrivaNorSettingViewModel(BrivaNorSettingDataSource(context, repository)) as T
            }
            else -> throw IllegalArgumentException("Unknown ViewModel class: ${modelClass.name}")
        }
    }
}
