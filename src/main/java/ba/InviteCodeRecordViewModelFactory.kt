/*
 * Builds InviteCodeRecordViewModel with a new repo over the given context whenever
 * ViewModelProvider asks; any other class throws IllegalArgumentException.
 */
package ba

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

class InviteCodeRecordViewModelFactory(
    private val context: Context
) : ViewModelProvider.Factory {

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // The unchecked cast holds because this branch runs only when T can accept the created
        // type.
        if (modelClass.isAssignableFrom(InviteCodeRecordViewModel::class.java)) {
            return InviteCodeRecordViewModel(InviteCodeRecordRepo(context)) as T
        } else {
            throw IllegalArgumentException("Unknown ViewModel class: ${modelClass.name}")
        }
    }

}
