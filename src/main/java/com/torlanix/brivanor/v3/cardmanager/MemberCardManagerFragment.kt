/*
 * The card manager page. Its activity-scoped MemberCardManagerViewModel loads the cards into a
 * CardManagerState adapter, and each adapter callback goes to a handler object built around this
 * fragment. The view model's one-off events (default set, unbind, transfer, bind, maintenance,
 * errors) each get a popup handler, and loading and progress go to the host activity.
 */
package com.torlanix.brivanor.v3.cardmanager

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.brivanor.cardmanager.ActivityBooleanLambda
import app.brivanor.cardmanager.BindingClickListener
import app.brivanor.cardmanager.CardManagerActivationHandler
import app.brivanor.cardmanager.CardManagerBindingHandler
import app.brivanor.cardmanager.PostCardCodeLambda
import app.brivanor.cardmanager.DefaultCardSuccessHandler
import app.brivanor.cardmanager.MaintenancePopupHandler
import app.brivanor.cardmanager.RemoveCardLambda
import app.brivanor.cardmanager.SetDefaultCardAction
import app.brivanor.cardmanager.TransferFailPopupLambda
import app.brivanor.cardmanager.TransferPointAction
import app.brivanor.cardmanager.TransferSuccessPopupLambda
import app.brivanor.cardmanager.UnbindFailPopupAction
import app.brivanor.cardmanager.UnbindSuccessPopupLambda
import app.brivanor.cardmanager.CardManagerViewModelFactory
import app.brivanor.cardmanager.MemberCardErrorObserver
import app.brivanor.cardmanager.MemberCardListObserver
import app.brivanor.cardmanager.MemberCardManagerRepo
import com.torlanix.R
import io.MemberHelper

/** The member card manager: the member's cards, each with its points, stored value and barcode, and the bind button. */
class MemberCardManagerFragment : Fragment() {
    /**
     * Lazy, so requireContext runs only on first use, after attach; the factory is used only when
     * the activity holds no instance yet.
     */
    val viewModel: MemberCardManagerViewModel by lazy {
        ViewModelProvider(requireActivity(), CardManagerViewModelFactory(MemberCardManagerRepo(MemberHelper(requireContext()))))[MemberCardManagerViewModel::class.java]
    }

    /** The list's adapter, always there. */
    val adapterState = livedata.ProductCardRepository(CardManagerState())
    val cardManagerState get() = adapterState

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_member_card_manager, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // adapterState is a field, so a recreated view reattaches the same adapter with its items.
        val adapter = adapterState.value
        view.findViewById<RecyclerView>(R.id.member_card_list).apply {
            layoutManager = LinearLayoutManager(context)
            this.adapter = adapter
        }
        // Observers bound to viewLifecycleOwner end with the view and are added again on each
        // onViewCreated. Loading, progress and wallet events are observed only when the host is a
        // MemberCardManagerActivity.
        viewModel.cardList().observe(viewLifecycleOwner, MemberCardListObserver(this)::invoke)
        viewModel.alertMessage().observe(viewLifecycleOwner, MemberCardErrorObserver(this)::invoke)
        (activity as? MemberCardManagerActivity)?.let { viewModel.loading().observe(viewLifecycleOwner, ActivityBooleanLambda(it)::invoke) }
        // Set before the list lays out, which happens after this method returns; the footer reads
        // onBindClick when it binds.
        adapter.onBindClick = BindingClickListener(this)
        adapter.onCardClick = TransferPointAction(this)
        adapter.onCardSelected = RemoveCardLambda(this)
        adapter.onCardLongClick = SetDefaultCardAction(this)
        adapter.onTextInput = PostCardCodeLambda(this)
        (activity as? MemberCardManagerActivity)?.let { viewModel.storedValueWalletEvent.observe(viewLifecycleOwner, CardManagerBindingHandler(it)::invoke) }
        viewModel.maintenanceEvent.observe(viewLifecycleOwner, MaintenancePopupHandler(this)::invoke)
        viewModel.setDefaultSuccessEvent.observe(viewLifecycleOwner, DefaultCardSuccessHandler(this)::invoke)
        viewModel.showUnbindSuccessEvent.observe(viewLifecycleOwner, UnbindSuccessPopupLambda(this)::invoke)
        viewModel.transferResultEvent.observe(viewLifecycleOwner, TransferSuccessPopupLambda(this)::invoke)
        viewModel.transferFailEvent.observe(viewLifecycleOwner, TransferFailPopupLambda(this)::invoke)
        viewModel.unbindFailEvent.observe(viewLifecycleOwner, UnbindFailPopupAction(this)::invoke)
        viewModel.bindMemberCardSuccessPopupEvent.observe(viewLifecycleOwner, app.brivanor.cardmanager.BindCardSuccessHandler(this)::invoke)
        (activity as? MemberCardManagerActivity)?.let { viewModel.progress.observe(viewLifecycleOwner, CardManagerActivationHandler(it)::invoke) }
        // Runs last, so every observer above is in place when the load reports.
        viewModel.loadMemberCards()
    }
}
