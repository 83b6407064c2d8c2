/*
 * Builds the invite code page from its layout and wires each piece to one LiveData of
 * InviteCodeViewModel. Loading shows the progress view, the code fills its text, and the campaign
 * content fills the texts and the invite and copy-message taps. isEnabled switches the buttons on,
 * and hasNoCampaign swaps the content for the empty view. All observers are tied to the view's
 * lifecycle, and the load starts only when no code is held yet.
 */
package com.torlanix.invitecode

import almefen.ActionClickListener
import almefen.ClickTargetBinder
import almefen.InviteButtonsEnabler
import almefen.InviteCodeContentBinder
import almefen.InviteCodeTextBinder
import almefen.LocationClickBinder
import almefen.ProgressVisibilityBinder
import almefen.VisibilityToggler
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import com.torlanix.R

/**
 * The member's invite code page: the code with copy and invite (share), a link that copies the
 * invite message, the campaign's rules and rewards, and a link to the invite records.
 */
class InviteCodeFragment : Fragment() {
    val viewModel: InviteCodeViewModel by viewModels()

    /**
     * Set in onViewCreated; as both are lateinit, reading either before then throws.
     */
    lateinit var ruleListContainer: LinearLayout
    lateinit var rewardListContainer: LinearLayout

    /** The toast a copied code shows. */
    val copyToast: Lazy<Toast> = lazy { Toast.makeText(requireContext(), R.string.invite_code_copied, Toast.LENGTH_SHORT) }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.invite_code_fragment, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        activity?.title = getString(R.string.invite_code_title)
        ruleListContainer = view.findViewById(R.id.invite_code_rule_list)
        rewardListContainer = view.findViewById(R.id.invite_code_reward_list)
        val copyButton = view.findViewById<TextView>(R.id.invite_code_copy)
        val inviteButton = view.findViewById<TextView>(R.id.invite_code_invite)
        // viewLifecycleOwner drops these observers when the view is destroyed, so a recreated view
        // does not gain a second set.
        val owner = viewLifecycleOwner
        viewModel.isLoading.observe(owner, ProgressVisibilityBinder(view.findViewById(R.id.invite_code_progress)))
        viewModel.code.observe(owner, InviteCodeTextBinder(view.findViewById(R.id.invite_code_code), copyButton, view, this))
        val contentBinder = InviteCodeContentBinder(
            view.findViewById(R.id.invite_code_campaign_title),
            view.findViewById(R.id.invite_code_mission),
            this,
            view.findViewById(R.id.invite_code_reward),
        )
        // content has three observers: the texts, the invite button's tap and the copy-message
        // link's tap all follow the same value.
        viewModel.content.observe(owner, contentBinder)
        // The invite button shares the campaign's text.
        viewModel.content.observe(owner, LocationClickBinder(inviteButton, view))
        // The link under the buttons copies the campaign's invite message.
        viewModel.content.observe(owner, ClickTargetBinder(view.findViewById(R.id.invite_code_copy_message), view))
        viewModel.isEnabled.observe(owner, InviteButtonsEnabler(this, inviteButton, copyButton))
        viewModel.hasNoCampaign.observe(owner, VisibilityToggler(view.findViewById(R.id.invite_code_content), view.findViewById(R.id.invite_code_empty)))
        viewModel.errorMessage.observe(owner) { Toast.makeText(requireContext(), it, Toast.LENGTH_SHORT).show() }
        view.findViewById<View>(R.id.invite_code_records).setOnClickListener(ActionClickListener(view, 0))
        // The ViewModel outlives the view, so a recreated view reuses a code already loaded; after
        // a failed load code stays null, so coming back retries.
        if (viewModel.code.value == null) viewModel.load()
    }

    companion object {
        /** Gives a button back the shop's colour and makes it tappable. */
        @JvmStatic
        fun enableButton(fragment: InviteCodeFragment, button: TextView) {
            // requireContext throws when the fragment is detached, so this must run only while it
            // is attached; setTint changes the button's background drawable itself.
            button.background.setTint(ContextCompat.getColor(fragment.requireContext(), R.color.default_main_theme_color))
            button.setTextColor(Color.WHITE)
            button.isEnabled = true
        }
    }
}
