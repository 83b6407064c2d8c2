/*
 * Acts on a dialog button press for one of four fragment types picked by index. It can go back
 * from a custom page, pass a confirmation to the forget member card view model, confirm a gift
 * selection, or hide the notification tab dots and show a message.
 */
package ui.pages

import android.content.DialogInterface
import android.view.View
import app.handlers.StringResources
import com.torlanix.badge.DotTextView
import com.torlanix.base.views.appcompat.ActionBarFragment
import com.torlanix.cms.CustomPageFragment
import com.torlanix.brivanor.v3.cardmanager.forgetcard.ForgetMemberCardFragment
import com.torlanix.module.shoppingcart.ui.checksalepage.giftselector.GiftSelectorFragment
import com.torlanix.notify.NotifyTabFragment
import giftselector.GiftSelectorUiEvent
import util.LayoutInflaterProvider

// Handles a dialog button click for the fragment selected by caseIndex.
class DialogActionClickListener(
    val fragment: ActionBarFragment,
    val caseIndex: Int
) : DialogInterface.OnClickListener {

    override fun onClick(dialogInterface: DialogInterface, which: Int) {
        // The pressed button (which) is ignored. The fragment must be the type cast for caseIndex,
        // and every index above 2 is treated as the notify tab.
        when (caseIndex) {
            0 -> {
                val customPageFragment = fragment as CustomPageFragment
                customPageFragment.requireActivity().onBackPressedDispatcher.onBackPressed()
            }
            1 -> {
                val forgetMemberCardFragment = fragment as ForgetMemberCardFragment
                forgetMemberCardFragment.requireViewModel().onDialogConfirmed()
            }
            2 -> {
                val giftSelectorFragment = fragment as GiftSelectorFragment
                // Stores the confirmation in the view model's uiEvent holder.
                giftSelectorFragment.viewModel.uiEvent.value = GiftSelectorUiEvent.DialogConfirmed
            }
            else -> {
                val notifyTabFragment = fragment as NotifyTabFragment
                // Hides the dot on each tab. Every tab strip child from 0 up to tabCount must be a
                // DotTextView, or the cast throws.
                for (index in 0 until notifyTabFragment.tabs.tabCount) {
                    (notifyTabFragment.tabs.tabStrip.getChildAt(index) as DotTextView).dot.visibility = View.GONE
                }
                LayoutInflaterProvider.showMessage(
                    notifyTabFragment.requireContext(),
                    notifyTabFragment.getString(StringResources.notify_mark_all_read_done)
                )
            }
        }
    }
}
