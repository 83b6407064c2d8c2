/*
 * Handles only the error and partial-error states; any other state changes nothing.
 */
package app.handlers

import android.widget.Toast
import androidx.lifecycle.Observer
import com.torlanix.WelcomePageActivity
import com.torlanix.base.retrofit.DisplayCodeException
import uistate.WelcomePageUiState

/**
 * Shows the welcome load's state: a stopped load shows the offline page (with the shop's error
 * code when it gave one), a partial failure a short notice.
 */
class FragmentObserver(private val activity: WelcomePageActivity) : Observer<WelcomePageUiState> {
    override fun onChanged(value: WelcomePageUiState) {
        // The as? cast leaves the code null for an error that isn't a DisplayCodeException, so the
        // offline page shows without a code. A partial error only shows a toast.
        when (value) {
            is WelcomePageUiState.ErrorState -> activity.showOfflinePage(value.throwable as? DisplayCodeException)
            is WelcomePageUiState.PartialErrorState ->
                Toast.makeText(activity, StringResources.welcome_partial_error, Toast.LENGTH_SHORT).show()
        }
    }
}
