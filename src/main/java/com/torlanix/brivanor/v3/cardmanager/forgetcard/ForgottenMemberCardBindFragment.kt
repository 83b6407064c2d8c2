/*
 * Lists the cards that the code lookup found and binds the ones the member keeps chosen. It shares
 * the activity-scoped card manager and flow ViewModels with the code page, so the lookup answer
 * already held in enableCheckEvent fills the list as soon as the view exists. The bind button
 * works on the adapter through BindCardClickListener. Bind results, errors, back-navigation and
 * loading come back through the flow ViewModel's events, and clearSignalEvent ends the flow by
 * refreshing the card manager activity.
 */
package com.torlanix.brivanor.v3.cardmanager.forgetcard

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import app.brivanor.cardmanager.CardManagerViewModelFactory
import app.brivanor.cardmanager.MemberCardManagerRepo
import io.MemberHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.brivanor.cardmanager.ActivityRefreshLambda
import app.brivanor.forgetcard.BindCardClickListener
import app.brivanor.forgetcard.BindResultHandler
import app.brivanor.forgetcard.CardListAdapter
import app.brivanor.forgetcard.CardListSpacingDecoration
import app.brivanor.forgetcard.ForgetCardDialogStability
import app.brivanor.forgetcard.ForgetMemberCardViewModelFactory
import app.brivanor.forgetcard.ShowBindResultPopupAction
import app.brivanor.forgetcard.UpdateCardListAction
import com.torlanix.R
import com.torlanix.brivanor.v3.cardmanager.MemberCardManagerActivity
import com.torlanix.brivanor.v3.cardmanager.MemberCardManagerViewModel

/** The cards found by the code, each chosen at first; the member binds the ones still chosen. */
class ForgottenMemberCardBindFragment : Fragment() {
    /**
     * Same provider and store as the other pages, so this returns the card manager instance they
     * hold.
     */
    val managerViewModelLazy = lazy { ViewModelProvider(requireActivity(), CardManagerViewModelFactory(MemberCardManagerRepo(MemberHelper(requireContext()))))[MemberCardManagerViewModel::class.java] }

    /**
     * Lazy and tied to requireActivity, so it is first read in onViewCreated, after attach.
     */
    private val forgetViewModel by lazy {
        ViewModelProvider(requireActivity(), ForgetMemberCardViewModelFactory(managerViewModelLazy.value.repo))[ForgetMemberCardViewModel::class.java]
    }

    /**
     * Created with the fragment, not the view, so the chosen cards survive a view rebuild; it is
     * attached to the new list in onViewCreated.
     */
    val adapter = CardListAdapter()

    /**
     * Both getters return the same shared flow ViewModel.
     */
    fun getViewModel(): ForgetMemberCardViewModel = forgetViewModel

    fun getBindViewModel(): ForgetMemberCardViewModel = forgetViewModel

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_forgotten_member_card_bind, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Lays out the list vertically with the adapter and spacing shown above.
        view.findViewById<RecyclerView>(R.id.forgotten_card_list).apply {
            layoutManager = LinearLayoutManager(context)
            adapter = this@ForgottenMemberCardBindFragment.adapter
            addItemDecoration(CardListSpacingDecoration(context))
        }
        // The listener holds the adapter, so it reads the choices at the moment of the tap.
        view.findViewById<View>(R.id.forgotten_card_bind_btn).setOnClickListener(BindCardClickListener(adapter, this))
        val viewModel = getViewModel()
        // The code page's answer that opened this page holds the cards found.
        viewModel.enableCheckEvent.value?.let(UpdateCardListAction(this))
        // Later answers replace the list as they arrive.
        viewModel.enableCheckEvent.observe(viewLifecycleOwner, UpdateCardListAction(this)::invoke)
        // BindResultHandler receives this fragment with each bind result.
        viewModel.bindResultEvent.observe(viewLifecycleOwner, BindResultHandler(this)::invoke)
        viewModel.errorEvent.observe(viewLifecycleOwner, ShowBindResultPopupAction(this)::invoke)
        // Any value of event pops this page.
        viewModel.event.observe(viewLifecycleOwner) { parentFragmentManager.popBackStack() }
        // Outside a MemberCardManagerActivity the loading state is ignored.
        viewModel.loadingEvent.observe(viewLifecycleOwner) { (activity as? MemberCardManagerActivity)?.showLoading(it.isLoading) }
        // Done: back to the card manager, which shows the member's cards anew.
        viewModel.clearSignalEvent.observe(viewLifecycleOwner) {
            // Unlike the loading observer above, this cast is unchecked, so the page must be
            // hosted by a MemberCardManagerActivity.
            ActivityRefreshLambda(requireActivity() as MemberCardManagerActivity)(ForgetCardDialogStability)
        }
    }
}
