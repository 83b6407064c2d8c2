/*
 * A function object that maps each view model event to its effect on the fragment: a toast, the
 * LINE binding entry dialog, a result handler call, or the progress bar's visibility.
 */
package brivanor

import cb.BrivaNorEvent
import com.torlanix.brivanor.v3.BrivaNorFragmentV3
import com.torlanix.brivanor.evlalin.LineBindingEntryDialogFragment
import n5.ToastHelper
import uistate.LoadingState

/** Shows the view model's one-off events: an error's message, LINE binding's invitation and result. */
class BrivaNorEventObserver(private val fragment: BrivaNorFragmentV3) : (BrivaNorEvent) -> Unit {
    override fun invoke(value: BrivaNorEvent) {
        // Without a context the event is dropped, not queued.
        val context = fragment.context ?: return
        when (value) {
            is BrivaNorEvent.ShowError -> ToastHelper.showToast(context, value.message)
            BrivaNorEvent.ShowLineBindingPopup -> LineBindingEntryDialogFragment().apply {
                // Confirm dismisses this dialog before the fragment opens its privacy dialog;
                // cancel only dismisses.
                onConfirmClick = { dismiss(); fragment.showLineBindingPrivacyDialog() }
                onCancelClick = { dismiss() }
            }.show(fragment.parentFragmentManager, LineBindingEntryDialogFragment.TAG)
            is BrivaNorEvent.LineBindingResult -> LineBindingResultHandler(fragment)(value.result)
            is LoadingState -> fragment.view?.findViewById<android.view.View>(com.torlanix.R.id.brivanor_progressbar)?.visibility =
                if (value.isLoading) android.view.View.VISIBLE else android.view.View.GONE
        }
    }
}
