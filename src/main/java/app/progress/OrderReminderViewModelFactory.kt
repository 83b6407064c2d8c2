/*
 * Creates OrderReminderViewModel with the given repository for ViewModelProvider; requesting any
 * class that is not assignable from it throws IllegalArgumentException naming that class.
 */
package app.progress

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

class OrderReminderViewModelFactory(val repo: TradesOrderRepository) : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        if (modelClass.isAssignableFrom(OrderReminderViewModel::class.java))
            return OrderReminderViewModel(repo) as T
        throw IllegalArgumentException("Unknown ViewModel class: " + modelClass.name)
    }
}
