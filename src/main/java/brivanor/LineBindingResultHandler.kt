/*
 * Reacts to the outcome of binding a LINE account to a membership. Each call first asks the view
 * model to refresh the member's bound-LINE state, and then maps the result to one piece of UI.
 * That UI is a success popup, a success toast, or a popup filled from string resources through the
 * fragment's showLineBindingResultPopup. A null result falls to the else branch, which shows the
 * same generic error popup as NoRegister, SystemError and Unknown.
 */
package brivanor

import app.handlers.StringResources
import n5.ToastHelper
import com.torlanix.data.model.brivanor.BindingLineMemberResult
import com.torlanix.brivanor.evlalin.LineBindingSuccessPopup
import com.torlanix.brivanor.v3.BrivaNorFragmentV3

class LineBindingResultHandler(
    private val fragment: BrivaNorFragmentV3
) : (BindingLineMemberResult?) -> Unit {
    override fun invoke(result: BindingLineMemberResult?) {
        // Runs before the when, so the refresh happens for every result, including null and error
        // outcomes.
        fragment.viewModel.refreshMemberBoundLineState()
        when (result) {
            BindingLineMemberResult.Success -> {
                // Shown on the activity's fragment manager under a fixed tag. requireActivity
                // throws if the fragment is detached.
                LineBindingSuccessPopup().show(
                    fragment.requireActivity().supportFragmentManager,
                    "lineBindingSuccessPopup"
                )
            }
            BindingLineMemberResult.SuccessWithoutCoupon -> {
                // Uses the nullable context, so a detached fragment simply shows no toast. The
                // popup branches call requireContext instead and would throw.
                fragment.context?.let {
                    ToastHelper.showToast(it, fragment.getString(StringResources.brivanor_line_binding_success_toast))
                }
            }
            // Already bound before: error title, a had-bound-before message and a single confirm
            // button, not dismissed.
            BindingLineMemberResult.BindingDuplication -> {
                fragment.showLineBindingResultPopup(
                    title = fragment.requireContext().getString(StringResources.brivanor_line_binding_error_title),
                    subtitle = fragment.requireContext().getString(StringResources.brivanor_line_binding_had_bound_before),
                    positiveBtnText = fragment.requireContext().getString(StringResources.brivanor_line_binding_confirm_btn),
                    showNegativeBtn = false,
                    needDismiss = false,
                )
            }
            // Same error title and button as the duplicate case, but with the generic error
            // message.
            BindingLineMemberResult.NoLineId -> {
                fragment.showLineBindingResultPopup(
                    title = fragment.requireContext().getString(StringResources.brivanor_line_binding_error_title),
                    subtitle = fragment.requireContext().getString(StringResources.brivanor_line_binding_error_msg),
                    positiveBtnText = fragment.requireContext().getString(StringResources.brivanor_line_binding_confirm_btn),
                    showNegativeBtn = false,
                    needDismiss = false,
                )
            }
            // Same message and button as NoLineId but with an empty title.
            BindingLineMemberResult.CellPhoneEmpty -> {
                fragment.showLineBindingResultPopup(
                    title = "",
                    subtitle = fragment.requireContext().getString(StringResources.brivanor_line_binding_error_msg),
                    positiveBtnText = fragment.requireContext().getString(StringResources.brivanor_line_binding_confirm_btn),
                    showNegativeBtn = false,
                    needDismiss = false,
                )
            }
            // The two add-friend prompts are the only outcomes that show a negative button and
            // pass needDismiss as true.
            BindingLineMemberResult.NoFriendNoCouponCampaign -> {
                fragment.showLineBindingResultPopup(
                    title = fragment.requireContext()
                        .getString(StringResources.brivanor_line_binding_add_friend_title_when_no_campaign),
                    subtitle = fragment.requireContext()
                        .getString(StringResources.brivanor_line_binding_add_friend_msg_when_no_campaign),
                    positiveBtnText = fragment.requireContext()
                        .getString(StringResources.brivanor_line_binding_add_friend_btn_when_no_campaign),
                    showNegativeBtn = true,
                    needDismiss = true,
                )
            }
            // Reuses the no-campaign title and button text; only the subtitle differs from the
            // branch above.
            BindingLineMemberResult.NoFriendHaveCouponCampaign -> {
                fragment.showLineBindingResultPopup(
                    title = fragment.requireContext()
                        .getString(StringResources.brivanor_line_binding_add_friend_title_when_no_campaign),
                    subtitle = fragment.requireContext().getString(StringResources.brivanor_line_binding_add_friend_msg),
                    positiveBtnText = fragment.requireContext()
                        .getString(StringResources.brivanor_line_binding_add_friend_btn_when_no_campaign),
                    showNegativeBtn = true,
                    needDismiss = true,
                )
            }
            // Untitled popup telling the member the coupon was already taken, with a single
            // confirm button.
            BindingLineMemberResult.HadTakenCoupon -> {
                fragment.showLineBindingResultPopup(
                    title = "",
                    subtitle = fragment.requireContext().getString(StringResources.brivanor_line_binding_had_taken_coupon),
                    positiveBtnText = fragment.requireContext().getString(StringResources.brivanor_line_binding_confirm_btn),
                    showNegativeBtn = false,
                    needDismiss = false,
                )
            }
            // Gives the same toast as SuccessWithoutCoupon, also skipped when the fragment has no
            // context.
            BindingLineMemberResult.CouponTakenOver -> {
                fragment.context?.let {
                    ToastHelper.showToast(it, fragment.getString(StringResources.brivanor_line_binding_success_toast))
                }
            }
            // These three outcomes share one untitled generic error popup with only a confirm
            // button.
            BindingLineMemberResult.NoRegister,
            BindingLineMemberResult.SystemError,
            BindingLineMemberResult.Unknown,
            -> {
                fragment.showLineBindingResultPopup(
                    title = "",
                    subtitle = fragment.requireContext().getString(StringResources.brivanor_line_binding_error_msg),
                    positiveBtnText = fragment.requireContext().getString(StringResources.brivanor_line_binding_confirm_btn),
                    showNegativeBtn = false,
                    needDismiss = false,
                )
            }
            else -> {
                // Reached by null and by any value not listed above, and identical to the popup
                // for the grouped errors.
                fragment.showLineBindingResultPopup(
                    title = "",
                    subtitle = fragment.requireContext().getString(StringResources.brivanor_line_binding_error_msg),
                    positiveBtnText = fragment.requireContext().getString(StringResources.brivanor_line_binding_confirm_btn),
                    showNegativeBtn = false,
                    needDismiss = false,
                )
            }
        }
    }
}
