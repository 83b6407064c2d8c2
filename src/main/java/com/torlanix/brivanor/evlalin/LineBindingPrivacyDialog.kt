/*
 * Shows the privacy step that comes before binding LINE: a policy link, a policy text filled from
 * LineBindingPrivacyViewModel's HTML, an agree checkbox, and next and cancel buttons. The buttons
 * and the checkbox go through listener objects that are handed this dialog. onViewCreated runs the
 * checkbox's listener once, so the next button starts in the state an unticked box gives it.
 * Callers set the three callbacks, and onConfirmClick and onCancelClick are other names for two of
 * them.
 */
package com.torlanix.brivanor.evlalin

import android.widget.CheckBox
import app.evlalin.privacy.FragmentClickListener
import app.evlalin.privacy.PrivacyDialogClickListener
import app.evlalin.privacy.TrackingClickListener

import android.os.Bundle
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import app.evlalin.privacy.LineBindingPrivacyRepo
import app.evlalin.privacy.LineBindingPrivacyViewModel
import app.evlalin.privacy.LineBindingPrivacyViewModelFactory
import app.evlalin.privacy.PrivacyPolicyLoadCoroutine
import com.torlanix.R
import com.torlanix.base.config.AppConfig
import kotlinx.coroutines.launch

/**
 * Asks the member to agree to the shop's privacy policy before binding LINE. The policy loads from
 * the shop; onClick runs when the member taps "Privacy policy", onNextStepBtnClick when it goes on,
 * onCancelBtnClick when it does not.
 */
class LineBindingPrivacyDialog : DialogFragment() {
    var onClick: ((LineBindingPrivacyDialog) -> Unit)? = null
    var onNextStepBtnClick: (() -> Unit)? = null
    var onCancelBtnClick: (() -> Unit)? = null

    /** The next step and the cancel, under the names the dialog's click listeners call them by. */
    var onConfirmClick: (() -> Unit)?
        get() = onNextStepBtnClick
        set(value) { onNextStepBtnClick = value }
    /**
     * Like onConfirmClick, this property has no field of its own, so setting either name replaces
     * the value the other name reads.
     */
    var onCancelClick: (() -> Unit)?
        get() = onCancelBtnClick
        set(value) { onCancelBtnClick = value }

    /** The member's agreement to the policy, which the next step waits for. */
    val agreeCheckBox: Lazy<CheckBox> = lazy { requireView().findViewById(R.id.line_binding_privacy_agree) }
    /**
     * The button is looked up through requireView on first access, so only after the view exists,
     * and the button found then is kept.
     */
    val positiveBtn: Lazy<Button> = lazy { requireView().findViewById(R.id.line_binding_privacy_next) }

    /**
     * The shop id is read from AppConfig when the view model is first used. The factory builds the
     * view model only if this fragment has none yet.
     */
    private val viewModel by lazy {
        ViewModelProvider(this, LineBindingPrivacyViewModelFactory(LineBindingPrivacyRepo(AppConfig.getShopId())))
            .get(LineBindingPrivacyViewModel::class.java)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.brivanor_line_binding_privacy, container, false)
        // Tapping the policy link hands the dialog itself to the callback.
        view.findViewById<TextView>(R.id.line_binding_privacy_policy).setOnClickListener { onClick?.invoke(this) }
        view.findViewById<Button>(R.id.line_binding_privacy_next).setOnClickListener(PrivacyDialogClickListener(this, 0))
        view.findViewById<Button>(R.id.line_binding_privacy_cancel).setOnClickListener(FragmentClickListener(this, 0))
        view.findViewById<CheckBox>(R.id.line_binding_privacy_agree).setOnClickListener(TrackingClickListener(this, 0))
        // The observer is tied to the view lifecycle, so it goes away with this view. Each new
        // HTML value replaces the whole policy text, parsed in compact mode.
        viewModel.htmlLiveData.value.observe(viewLifecycleOwner, Observer { html ->
            view.findViewById<TextView>(R.id.line_binding_privacy_policy_text).text =
                Html.fromHtml(html, Html.FROM_HTML_MODE_COMPACT)
        })
        // This runs in the fragment's lifecycleScope, which is cancelled when the fragment is
        // destroyed.
        lifecycleScope.launch { PrivacyPolicyLoadCoroutine(viewModel, true) }
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Until the member agrees, the next step can't be taken.
        TrackingClickListener(this, 0).onClick(null)
    }

    /** Shows or hides the policy's text. */
    fun togglePolicy() {
        // Nothing happens when the fragment has no view. Any state other than VISIBLE, including
        // INVISIBLE, turns to VISIBLE.
        view?.findViewById<TextView>(R.id.line_binding_privacy_policy_text)?.apply {
            visibility = if (visibility == View.VISIBLE) View.GONE else View.VISIBLE
        }
    }
}
