/*
 * Builds the phone verification page in code and keeps a small mutable state that the form's view
 * model updates. The country list and verification errors are observed with the fragment as
 * lifecycle owner. Those updates feed cardState, which the status line's click listener is given
 * along with the fragment.
 */
package app.phoneverify

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.fragment.app.Fragment
import app.brivanor.cardmanager.CardBindClickListener
import app.brivanor.phoneverify.PhoneVerifyView
import com.torlanix.R
import dialog.DialogHelper

/**
 * The member's phone verification as a page: the phone form (PhoneVerifyView) with a status line
 * below it. Its state ([cardState]) is loading until the shop's countries arrive, and keeps the
 * last verification's failure; a tap on the status line shows the progress while loading, else
 * that failure (CardBindClickListener).
 */
class PhoneVerifyFragment : Fragment() {
    /** Whether the page still waits for the shop, and why the last verification failed. */
    class CardState(var isLoading: Boolean = true, var errorMessage: String = "")

    /** Shows a failed verification's message. */
    class AuthFailActionHandler(private val fragment: Fragment) {
        /**
         * Shows the message in a simple dialog. requireActivity throws if the fragment is not
         * attached.
         */
        fun showErrorMessage(message: String) = DialogHelper.showSimpleDialog(fragment.requireActivity(), message, null)
    }

    val cardState = CardState()
    val nyAuthFailActionHandler = AuthFailActionHandler(this)
    /**
     * Set in onCreateView. Calling notifyLoadingProgressBar before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var progress: ProgressBar

    fun notifyLoadingProgressBar(show: Boolean) {
        progress.visibility = if (show) View.VISIBLE else View.GONE
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val form = PhoneVerifyView(requireContext(), this, this).apply { container?.let { setFragmentContainerId(it.id) } }
        // Starts hidden, so progress shows only after notifyLoadingProgressBar(true).
        progress = ProgressBar(requireContext()).apply { visibility = View.GONE }
        val status = TextView(requireContext()).apply {
            setText(R.string.phone_verify_status)
            setOnClickListener(CardBindClickListener(this@PhoneVerifyFragment, 4))
        }
        // Any country list emission, even an empty one, ends loading and hides the progress bar.
        form.viewModelOf().countryList.observe(this) { cardState.isLoading = false; notifyLoadingProgressBar(false) }
        // Only the latest failure is kept; each new error overwrites the message.
        form.viewModelOf().verifyError.observe(this) { cardState.errorMessage = it.message }
        return LinearLayout(requireContext()).apply {
            orientation = LinearLayout.VERTICAL
            addView(form)
            addView(progress)
            addView(status)
        }
    }
}
