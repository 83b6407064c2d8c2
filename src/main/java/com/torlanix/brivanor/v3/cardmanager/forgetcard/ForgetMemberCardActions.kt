/*
 * Turns an EnableCheckEvent from ForgetMemberCardViewModel into UI changes on a
 * ForgetMemberCardFragment. An Enable result switches on the verify button and attaches its click
 * listener. The OnlyOnlineCard, NoUnBindCard and OverVerifyCodeLimit results each open a
 * CommonDialog whose text comes from string resources and the fragment's card data. ApiError hands
 * off to the fragment's error display. Every branch reads the fragment's context or binding, so
 * the object must only be invoked while the fragment is attached and its view exists.
 */
package com.torlanix.brivanor.v3.cardmanager.forgetcard

import app.ui.AnalyticsManager
import app.dialog.CommonDialog
import app.brivanor.forgetcard.ForgetCardContactClickListener
import app.brivanor.forgetcard.ForgetCardDialogClickListener
import app.brivanor.forgetcard.ShowErrorMessageEvent
import listeners.ActionClickListener
import listeners.DialogButtonListener
import ui.pages.DialogActionClickListener
import app.handlers.StringResources

// Reacts to an enable-check result: enables the verify button or shows the matching dialog.
class ForgetMemberCardActions(val fragment: ForgetMemberCardFragment) : (EnableCheckEvent) -> Unit {
    
    override fun invoke(event: EnableCheckEvent) {
        // Results not matched below fall through to the empty else branch and leave the screen
        // unchanged.
        when (event.result) {
            
            ForgetMemberCardViewModel.EnableCheckResult.Enable -> {
                fragment.binding.run {
                    // The view is recorded with analytics before the button becomes usable.
                    AnalyticsManager.getInstance().trackView(verifyBtn)
                    verifyBtn.run {
                        // Only this branch enables the button, so the other results leave it in
                        // whatever state it already had.
                        setEnabled(true)
                        setOnClickListener(ActionClickListener(fragment, 1))
                    }
                }
            }
            
            // The message is formatted with the loaded card's number and the card name from the
            // fragment arguments; orEmpty lets formatting go ahead when no card is loaded.
            ForgetMemberCardViewModel.EnableCheckResult.OnlyOnlineCard -> {
                // The arguments are: no title, the message, then two listener and label pairs, one
                // for contacting customer service and one for OK.
                CommonDialog.show(
                    fragment.requireContext(),
                    null,
                    fragment.requireContext().getString(
                        StringResources.forget_member_card_only_online_card_popup_message,
                        fragment.memberCardManagerViewModel.value.card?.cardNumber.orEmpty(),
                        fragment.getForgetCardArgs().data.cardName
                    ),
                    ForgetCardContactClickListener(fragment, 0),
                    fragment.requireContext().getString(StringResources.trades_order_reminder_contact_customer_service),
                    
                    ForgetCardDialogClickListener(fragment, 0),
                    fragment.requireContext().getString(StringResources.ok),
                )
            }
            
            ForgetMemberCardViewModel.EnableCheckResult.NoUnBindCard -> {
                // This uses the same dialog layout as OnlyOnlineCard, but the message is formatted
                // with the card name only.
                CommonDialog.show(
                    fragment.requireContext(),
                    null,
                    fragment.requireContext().getString(
                        StringResources.forget_member_card_no_unbind_card_popup_message,
                        fragment.getForgetCardArgs().data.cardName
                    ),
                    DialogButtonListener(fragment, 1),
                    fragment.requireContext().getString(StringResources.trades_order_reminder_contact_customer_service),
                    
                    com.facebook.login.widget.b_2(fragment, 2),
                    fragment.requireContext().getString(StringResources.ok),
                )
            }
            
            ForgetMemberCardViewModel.EnableCheckResult.OverVerifyCodeLimit -> {
                // This dialog has a title and a message but passes only one listener and no button
                // label.
                CommonDialog.show(
                    fragment.requireContext(),
                    fragment.requireContext().getString(StringResources.forget_member_card_verify_code_limit_popup_title),
                    fragment.requireContext().getString(StringResources.forget_member_card_verify_code_limit_popup_message),
                    DialogActionClickListener(fragment, 1)
                )
            }
            
            ForgetMemberCardViewModel.EnableCheckResult.ApiError -> {
                // A new ShowErrorMessageEvent is passed to the fragment's static helper rather
                // than handled here.
                ForgetMemberCardFragment.showErrorMessage(fragment, ShowErrorMessageEvent())
            }
            
            else -> {}
        }
    }
}
