/*
 * The bind page reads the card-code length from the activity's MemberCardManagerViewModel. It is
 * fetched without a factory, so it shares the instance stored in the activity, such as the one
 * MemberCardManagerFragment makes. The input's watcher and the confirm button share one
 * BindCardState. The view model's events then show errors or a failure popup, or on success pop
 * this page and reload the cards.
 */
package com.torlanix.brivanor.v3.cardmanager

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import app.brivanor.cardmanager.BindCardBackPressLambda
import app.brivanor.cardmanager.BindCardErrorPopupLambda
import app.brivanor.cardmanager.BindCardFailPopupLambda
import app.brivanor.cardmanager.CardActionClickListener
import app.brivanor.cardmanager.CardBindClickListener
import app.brivanor.cardmanager.CardCodeTextWatcher
import app.brivanor.cardmanager.ComposeStabilityMarker
import com.torlanix.R
import com.torlanix.data.model.brivanor.MembershipCardOperationType

/** The bind page over the card manager: the member types a card's code and binds it. */
class MemberBindCardFragment : Fragment() {
    /** The views of the bind page. */
    class Binding(val root: View) {
        /**
         * Looked up once, so each Binding belongs to one inflated view.
         */
        val codeInput: EditText = root.findViewById(R.id.member_card_code_input)
        val codeWarning: TextView = root.findViewById(R.id.member_card_code_warning)
    }

    /**
     * Set in onCreateView; calling showCardCodeError before that throws.
     */
    lateinit var binding: Binding

    /** The card manager's, shared by the screen's pages. */
    val viewModel: MemberCardManagerViewModel by lazy { ViewModelProvider(requireActivity())[MemberCardManagerViewModel::class.java] }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_member_bind_card, container, false).also { binding = Binding(it) }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // No Binding setting, or no length in it, gives 0; a length of 12 becomes state "12".
        val length = viewModel.findOperationSetting(MembershipCardOperationType.Binding)?.cardCodeLength ?: 0
        val state = BindCardState(length.toString())
        binding.codeInput.addTextChangedListener(CardCodeTextWatcher(state, this))
        view.findViewById<View>(R.id.member_card_bind_confirm).setOnClickListener(CardActionClickListener(0, this, state))
        view.findViewById<View>(R.id.member_card_bind_back).setOnClickListener { BindCardBackPressLambda(this)(ComposeStabilityMarker()) }
        view.findViewById<View>(R.id.member_card_bind_forget).setOnClickListener(CardBindClickListener(this, 0))
        // Tied to viewLifecycleOwner, so these stop when the view is destroyed, and a recreated
        // view registers new ones.
        viewModel.errorEvent.observe(viewLifecycleOwner, BindCardErrorPopupLambda(this)::invoke)
        viewModel.bindCardFailEvent.observe(viewLifecycleOwner, BindCardFailPopupLambda(this)::invoke)
        // Bound: back to the card manager, which shows the member's cards anew.
        viewModel.bindCardSuccessEvent.observe(viewLifecycleOwner) {
            // Pops first; the view model belongs to the activity, so it survives the pop and
            // refreshes the list underneath.
            parentFragmentManager.popBackStack()
            MemberCardManagerViewModel.refreshMemberCards(viewModel)
        }
    }

    /** Marks the code field wrong: empty, or not of the card code's length. */
    fun showCardCodeError(isEmpty: Boolean) {
        binding.codeWarning.text = if (isEmpty) getString(R.string.member_card_bind_code_empty) else getString(R.string.member_card_bind_code_length)
        binding.codeWarning.visibility = View.VISIBLE
        // Nothing in this class puts the normal background back or hides the warning again.
        binding.codeInput.background = ContextCompat.getDrawable(requireContext(), R.drawable.bg_member_card_code_field_error)
    }
}
