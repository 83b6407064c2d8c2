/*
 * Runs the code page. onViewCreated wires the buttons and the flow ViewModel's events, and sends
 * the first SMS code only on a fresh start, not when the page is restored from saved state.
 * Handlers such as SmsSentHandler, VerifyCodeLimitHandler and VerifyCodeStateHandler receive this
 * fragment and read or change verifyType, the two resend flags and binding. updateVerifyView then
 * redraws the sent-by text and restarts the countdown. Only one timer is kept at a time, in
 * countdown: it is cancelled before each new one starts and when the view is destroyed.
 */
package com.torlanix.brivanor.v3.cardmanager.forgetcard

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import app.brivanor.cardmanager.CardManagerViewModelFactory
import app.brivanor.cardmanager.MemberCardManagerRepo
import io.MemberHelper
import app.brivanor.forgetcard.AlertPopupLambda
import app.brivanor.forgetcard.CountdownTimerHolder
import app.brivanor.forgetcard.ForgetCardMultiClickListener
import app.brivanor.forgetcard.ForgetMemberCardViewModelFactory
import app.brivanor.forgetcard.ResendButtonsLambda
import app.brivanor.forgetcard.ResendCountDownLambda
import app.brivanor.forgetcard.ResendCountdownTimer
import app.brivanor.forgetcard.ToggleVerifyViewsAction
import app.brivanor.forgetcard.VerifyCodeMultiClickListener
import app.brivanor.forgetcard.VerifyCodeVisibilityClickListener
import app.brivanor.forgetcard.VoiceCountDownLambda
import com.torlanix.R
import com.torlanix.brivanor.v3.cardmanager.MemberCardManagerActivity
import com.torlanix.brivanor.v3.cardmanager.MemberCardManagerViewModel

/**
 * The forgotten card's code page: a code goes to the member's phone by SMS as it opens; the member
 * types it in, or asks again by SMS or by a voice call once the countdown ends, until the shop's
 * limits are used up. A right code opens the cards found.
 */
class VerifyCodeFragment : Fragment() {
    /** How the last code went out. */
    enum class VerifyType { SMS, Voice }

    /**
     * Finds every view the page and its handlers touch, once, when the layout is inflated.
     */
    class Binding(val root: View) {
        val verifyCodeSentText: TextView = root.findViewById(R.id.verify_code_sent_text)
        val verifyCodeInput: EditText = root.findViewById(R.id.verify_code_input)
        val verifyCodeWarning: TextView = root.findViewById(R.id.verify_code_warning)
        val submitBtn: Button = root.findViewById(R.id.verify_code_submit)
        val countdownView: View = root.findViewById(R.id.verify_code_countdown_view)
        val notReceiveCountDownText: TextView = root.findViewById(R.id.verify_code_not_receive_count_down)
        val resendView: View = root.findViewById(R.id.verify_code_resend_view)
        val resendVerifyCodeBtn: Button = root.findViewById(R.id.verify_code_resend_btn)
        val collapsedLayout: View = root.findViewById(R.id.verify_code_collapsed_layout)
        val expandedLayout: View = root.findViewById(R.id.verify_code_expanded_layout)
        val verifyCodeByVoiceBtn: Button = root.findViewById(R.id.verify_code_by_voice_btn)
        val stillNotReceiveCountDownText: TextView = root.findViewById(R.id.verify_code_still_not_receive_count_down)
        val voiceLayout: View = root.findViewById(R.id.verify_code_voice_layout)
    }

    /**
     * Set in onCreateView; the companion's helpers and handlers read it, so they must not run
     * before it is set.
     */
    lateinit var binding: Binding

    /**
     * Renames the JVM getter so it does not clash with getViewModel() below.
     */
    @get:JvmName("forgetCardViewModel")
    val viewModel: ForgetMemberCardViewModel by lazy {
        // The card manager is fetched first so the flow factory gets its shared repo; both come
        // from the activity's store.
        val manager = ViewModelProvider(requireActivity(), CardManagerViewModelFactory(MemberCardManagerRepo(MemberHelper(requireContext()))))[MemberCardManagerViewModel::class.java]
        ViewModelProvider(requireActivity(), ForgetMemberCardViewModelFactory(manager.repo))[ForgetMemberCardViewModel::class.java]
    }

    /**
     * Same instance as viewModel.
     */
    fun getViewModel(): ForgetMemberCardViewModel = viewModel

    /**
     * Starts as SMS because the page sends its first code by SMS when it opens.
     */
    var verifyType = VerifyType.SMS

    /** Whether the shop still sends codes by SMS, and by voice call, to this member. */
    var isResendEnabled = true
    /**
     * Both flags start true and are changed by other code that holds this fragment.
     */
    var isVoiceEnabled = true
    /**
     * Read-only views of the two flags above.
     */
    val canResendVerifyCode: Boolean get() = isResendEnabled
    val canSendVerifyCodeByVoice: Boolean get() = isVoiceEnabled

    /**
     * Holds the running countdown so a later call and onDestroyView can cancel it.
     */
    private val countdown = CountdownTimerHolder()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_forget_member_card_verify_code, container, false).also { binding = Binding(it) }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.submitBtn.setOnClickListener(VerifyCodeMultiClickListener(this, 0))
        binding.resendVerifyCodeBtn.setOnClickListener(ForgetCardMultiClickListener(this, 0))
        // The voice request goes straight to the ViewModel; the button's enabled state alone keeps
        // it from being pressed during a countdown.
        binding.verifyCodeByVoiceBtn.setOnClickListener { viewModel.sendVerifyCodeByVoice() }
        binding.collapsedLayout.setOnClickListener(VerifyCodeVisibilityClickListener(this))
        // The handlers receive this fragment and change its views and flags.
        viewModel.sendSuccessEvent.observe(viewLifecycleOwner, SmsSentHandler(this)::invoke)
        viewModel.verifyCodeResultEvent.observe(viewLifecycleOwner, VerifyCodeLimitHandler(this)::invoke)
        viewModel.toastEvent.observe(viewLifecycleOwner, VoiceResultHandler(this)::invoke)
        viewModel.errorEvent.observe(viewLifecycleOwner, AlertPopupLambda(this)::invoke)
        viewModel.enableCheckEvent.observe(viewLifecycleOwner, VerifyCodeStateHandler(this)::invoke)
        viewModel.event.observe(viewLifecycleOwner) { parentFragmentManager.popBackStack() }
        viewModel.loadingEvent.observe(viewLifecycleOwner) { (activity as? MemberCardManagerActivity)?.showLoading(it.isLoading) }
        // savedInstanceState is null only when the page is not being restored, so restoring after
        // a configuration change does not send another code.
        if (savedInstanceState == null) viewModel.sendSmsVerifyCode()
    }

    override fun onDestroyView() {
        // Cancelled before the view goes, so the timer no longer runs against it.
        countdown.timer?.cancel()
        super.onDestroyView()
    }

    /** Looks the member's cards up by the code typed in. */
    fun onSubmitClick() {
        // Spaces around the code are trimmed; an empty field is still sent, as an empty string.
        viewModel.getForgottenMembershipCards(binding.verifyCodeInput.text.toString().trim())
    }

    companion object {
        /** Read by VerifyCodeClickListener: a dialog's OK that leaves the page as it is. */
        const val initMarker = 0

        /**
         * Says how the code went out and starts the countdown until the member may ask again: the
         * first one ends showing the resend choices, later ones open the buttons still allowed.
         */
        fun updateVerifyView(fragment: VerifyCodeFragment) {
            // Must be called after onCreateView, since it reads binding.
            val binding = fragment.binding
            // The text follows verifyType, which the caller sets to the way the code just went.
            binding.verifyCodeSentText.text = fragment.getString(
                if (fragment.verifyType == VerifyType.SMS) R.string.forget_member_card_verify_code_by_sms else R.string.forget_member_card_verify_code_by_voice
            )
            // An earlier warning is hidden each time a new code goes out.
            binding.verifyCodeWarning.isVisible = false
            // Both resend buttons stay dimmed and disabled until the countdown ends.
            dimButton(binding.resendVerifyCodeBtn)
            dimButton(binding.verifyCodeByVoiceBtn)
            // Stops any earlier countdown so two timers never update the page at once.
            fragment.countdown.timer?.cancel()
            // Visible resend choices mark a repeat send. A repeat send ticks the voice countdown
            // and then re-enables the buttons. The first send ticks the resend countdown, then
            // toggles the views and re-enables the buttons.
            val again = binding.resendView.isVisible
            // The second countdown text shows only on a repeat send.
            binding.stillNotReceiveCountDownText.isVisible = again
            val timer = if (again) {
                ResendCountdownTimer(VoiceCountDownLambda(fragment), ResendButtonsLambda(fragment))
            } else {
                ResendCountdownTimer(ResendCountDownLambda(fragment)) {
                    ToggleVerifyViewsAction(fragment)()
                    ResendButtonsLambda(fragment)()
                }
            }
            // The value start() returns is what the next call and onDestroyView cancel.
            fragment.countdown.timer = timer.start()
        }

        /**
         * Disabled and faded to 40% opacity.
         */
        fun dimButton(button: View) {
            button.isEnabled = false
            button.alpha = 0.4f
        }

        /**
         * Re-enabled at full opacity, undoing dimButton.
         */
        fun enableButton(button: View) {
            button.isEnabled = true
            button.alpha = 1f
        }
    }
}
