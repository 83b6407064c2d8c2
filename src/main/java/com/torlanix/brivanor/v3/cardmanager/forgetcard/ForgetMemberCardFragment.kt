/*
 * Sets up the forgotten-card flow's first page. As its view is created, it wires the flow
 * ViewModel's events to handlers and asks whether the flow is enabled. Both ViewModels come from
 * the activity's ViewModelProvider, so every page of the screen shares one card manager and one
 * flow instance. The flow's factory is built on the card manager's repo, so both work on the same
 * repo state. Errors open showErrorMessage's popup, the flow's plain event pops this page, and
 * loading drives the activity's indicator when the host is a MemberCardManagerActivity.
 */
package com.torlanix.brivanor.v3.cardmanager.forgetcard

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.lifecycle.ViewModelProvider
import app.brivanor.cardmanager.CardManagerViewModelFactory
import app.brivanor.cardmanager.MemberCardManagerRepo
import io.MemberHelper
import app.brivanor.forgetcard.ForgetCardNavigateToVerifyLambda
import app.brivanor.forgetcard.ForgetCardPopupConfirmLambda
import app.brivanor.forgetcard.ForgetCardShowErrorLambda
import app.brivanor.forgetcard.ForgetMemberCardViewModelFactory
import app.brivanor.forgetcard.ShowErrorMessage
import app.handlers.StringResources
import com.torlanix.R
import com.torlanix.base.views.appcompat.ActionBarFragment
import com.torlanix.brivanor.v3.cardmanager.MemberCardManagerActivity
import com.torlanix.brivanor.v3.cardmanager.MemberCardManagerViewModel
import com.torlanix.brivanor.v3.dialog.NormalCustomPopup

/**
 * The forgotten card's first page, over the bind page: the member asks to look up the cards the
 * shop issued to the member's phone, once the shop says the member may.
 */
class ForgetMemberCardFragment : ActionBarFragment() {
    /**
     * Finds the page's views once, when the layout is inflated.
     */
    class Binding(val root: View) {
        val verifyBtn: Button = root.findViewById(R.id.forget_member_card_verify_btn)
    }

    /**
     * Set in onCreateView; reading it earlier throws.
     */
    lateinit var binding: Binding

    /** The card manager's, shared by the screen's pages. */
    val memberCardManagerViewModel = lazy { ViewModelProvider(requireActivity(), CardManagerViewModelFactory(MemberCardManagerRepo(MemberHelper(requireContext()))))[MemberCardManagerViewModel::class.java] }

    /**
     * Lazy and built on requireActivity, so the first access must come after the fragment is
     * attached. The factory is used only when the activity does not hold this ViewModel yet.
     */
    private val forgetViewModel by lazy {
        ViewModelProvider(requireActivity(), ForgetMemberCardViewModelFactory(memberCardManagerViewModel.value.repo))[ForgetMemberCardViewModel::class.java]
    }

    /** The forgotten-card flow's, shared by its pages. */
    fun getViewModel(): ForgetMemberCardViewModel = forgetViewModel
    /**
     * Renames the JVM getter so it does not clash with the getViewModel() function above.
     */
    @get:JvmName("forgetCardViewModel")
    val viewModel: ForgetMemberCardViewModel get() = forgetViewModel
    /**
     * Same instance as getViewModel() and viewModel.
     */
    fun requireViewModel(): ForgetMemberCardViewModel = forgetViewModel

    /** What the page's dialogs name: the member's online card. */
    class ForgetCardArgs(val data: Data) {
        /**
         * Only the card's name; the dialogs need nothing else.
         */
        class Data(val cardName: String)
    }

    /**
     * The name is empty when there is no online card or the cards are not loaded yet.
     */
    fun getForgetCardArgs() = ForgetCardArgs(ForgetCardArgs.Data(memberCardManagerViewModel.value.card?.cardName.orEmpty()))

    /**
     * Sets binding before onViewCreated runs, which reads it through the handlers.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_forget_member_card, container, false).also { binding = Binding(it) }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val viewModel = getViewModel()
        // ForgetMemberCardActions receives this fragment with each enable-check answer.
        viewModel.enableResultEvent.observe(viewLifecycleOwner, ForgetMemberCardActions(this)::invoke)
        viewModel.navigateToVerifyEvent.observe(viewLifecycleOwner, ForgetCardNavigateToVerifyLambda(this)::invoke)
        viewModel.errorEvent.observe(viewLifecycleOwner, ForgetCardShowErrorLambda(this)::invoke)
        // Any value of event pops this page, whatever it carries.
        viewModel.event.observe(viewLifecycleOwner) { parentFragmentManager.popBackStack() }
        // Outside a MemberCardManagerActivity the loading state is ignored.
        viewModel.loadingEvent.observe(viewLifecycleOwner) { (activity as? MemberCardManagerActivity)?.showLoading(it.isLoading) }
        // Runs on every view creation, so the check is asked again each time the page's view is
        // rebuilt.
        viewModel.checkForgottenEnable()
    }

    companion object {
        /** The error's popup (the system-busy text when it has no message); OK goes back when it asks. */
        fun showErrorMessage(fragment: ForgetMemberCardFragment, event: ShowErrorMessage) {
            // A null message falls back to the system-busy text.
            val popup = NormalCustomPopup.newInstance(message = event.message ?: fragment.getString(StringResources.alert_system_busy))
            // ForgetCardPopupConfirmLambda gets the event, the popup and the fragment, so it can
            // decide whether to leave the page.
            popup.confirmListener = ForgetCardPopupConfirmLambda(event, popup, fragment)
            // Shown on the parent's fragment manager, the same manager whose back stack the page's
            // events pop.
            popup.show(fragment.parentFragmentManager, "NormalCustomDialog")
        }
    }
}
