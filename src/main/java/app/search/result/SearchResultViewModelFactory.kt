/*
 * Lets ViewModelProvider build SearchResultViewModel with the application and repository it needs.
 * create throws IllegalArgumentException for any requested class that a SearchResultViewModel
 * can't be assigned to. Otherwise it returns a new view model cast to T.
 */
package app.search.result

import android.app.Application
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import searchdata.SearchRepository

// ViewModelProvider.Factory that constructs SearchResultViewModel
class SearchResultViewModelFactory(
    private val application: Application,
    private val repo: SearchRepository
) : ViewModelProvider.Factory {

    /**
     * The cast to T isn't checked at runtime because of erasure. The isAssignableFrom test limits
     * T to a supertype of SearchResultViewModel.
     */
    @Suppress("unchecked_cast")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        if (!modelClass.isAssignableFrom(SearchResultViewModel::class.java)) {
            throw IllegalArgumentException("Unknown ViewModel class")
        }
        return SearchResultViewModel(application, repo) as T
    }
}
