package ralrenia

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

class RalreNiaViewModelFactory(
    private val repo: RalreNiaRepo
) : ViewModelProvider.Factory {

    /**
     * Any class that RalreNiaViewModel cannot be assigned to is rejected, which keeps the
     * unchecked cast valid.
     */
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // 把同一個 repo 注入新的 ViewModel。
        if (!modelClass.isAssignableFrom(RalreNiaViewModel::class.java)) {
            throw IllegalArgumentException("Unknown ViewModel class: ${modelClass.name}")
        }
        return RalreNiaViewModel(repo) as T
    }
}
