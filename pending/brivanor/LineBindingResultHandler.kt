package brivanor

import app.handlers.StringResources
import app.shop.LayoutInflaterProvider
import com.torlanix.data.model.brivanor.BindingLineMemberResult
import com.torlanix.brivanor.evlalin.LineBindingSuccessPopup
import com.torlanix.brivanor.v3.BrivaNorFragmentV3

/**
 * Turns a LINE binding result into a popup, a toast or a result dialog on the member zone
 * fragment.
 */
class LineBindingResultHandler(
    private val fragment: BrivaNorFragmentV3
) : (BindingLineMemberResult?) -> Unit {
    override fun invoke(result: BindingLineMemberResult?) {
        // The bound state is refreshed before any feedback, for every result including null.
        fragment.viewModel.refreshMemberBoundLineState()
        // A null result or an unlisted value falls to the else branch and shows the generic error
        // dialog.
        when (result) {
            BindingLineMemberResult.Success -> {
                // The tag names this popup in the activity's fragment manager.
                LineBindingSuccessPopup().show(
                    fragment.requireActivity().supportFragmentManager,
                    "lineBindingSuccessPopup"
                )
            }
            BindingLineMemberResult.SuccessWithoutCoupon -> {
                // The toast is skipped when the fragment has no context. The dialog branches use
                // requireContext and throw instead.
                fragment.context?.let {
                    LayoutInflaterProvider.showToast(it, fragment.getString(StringResources.brivanor_line_binding_success_toast))
                }
            }
            BindingLineMemberResult.BindingDuplication -> {
                // A duplicate binding and a missing LINE id share a title and a button. Neither
                // dialog can be cancelled.
                BrivaNorFragmentV3.showLineBindingResult(
                    fragment,
                    title = fragment.requireContext().getString(StringResources.brivanor_line_binding_error_title),
                    message = fragment.requireContext().getString(StringResources.brivanor_line_binding_had_bound_before),
                    btnText = fragment.requireContext().getString(StringResources.brivanor_line_binding_confirm_btn),
                    isCancelable = false,
                    needDismiss = false,
                )
            }
            BindingLineMemberResult.NoLineId -> {
                BrivaNorFragmentV3.showLineBindingResult(
                    fragment,
                    title = fragment.requireContext().getString(StringResources.brivanor_line_binding_error_title),
                    message = fragment.requireContext().getString(StringResources.brivanor_line_binding_error_msg),
                    btnText = fragment.requireContext().getString(StringResources.brivanor_line_binding_confirm_btn),
                    isCancelable = false,
                    needDismiss = false,
                )
            }
            BindingLineMemberResult.CellPhoneEmpty -> {
                // This case and the generic error cases show no title, only the error message.
                BrivaNorFragmentV3.showLineBindingResult(
                    fragment,
                    title = "",
                    message = fragment.requireContext().getString(StringResources.brivanor_line_binding_error_msg),
                    btnText = fragment.requireContext().getString(StringResources.brivanor_line_binding_confirm_btn),
                    isCancelable = false,
                    needDismiss = false,
                )
            }
            BindingLineMemberResult.NoFriendNoCouponCampaign -> {
                // The two add-friend cases share their title and button and differ only in the
                // message. Unlike the error dialogs, they are cancelable and set needDismiss.
                BrivaNorFragmentV3.showLineBindingResult(
                    fragment,
                    title = fragment.requireContext()
                        .getString(StringResources.brivanor_line_binding_add_friend_title_when_no_campaign),
                    message = fragment.requireContext()
                        .getString(StringResources.brivanor_line_binding_add_friend_msg_when_no_campaign),
                    btnText = fragment.requireContext()
                        .getString(StringResources.brivanor_line_binding_add_friend_btn_when_no_campaign),
                    isCancelable = true,
                    needDismiss = true,
                )
            }
            BindingLineMemberResult.NoFriendHaveCouponCampaign -> {
                BrivaNorFragmentV3.showLineBindingResult(
                    fragment,
                    title = fragment.requireContext()
                        .getString(StringResources.brivanor_line_binding_add_friend_title_when_no_campaign),
                    message = fragment.requireContext().getString(StringResources.brivanor_line_binding_add_friend_msg),
                    btnText = fragment.requireContext()
                        .getString(StringResources.brivanor_line_binding_add_friend_btn_when_no_campaign),
                    isCancelable = true,
                    needDismiss = true,
                )
            }
            BindingLineMemberResult.HadTakenCoupon -> {
                BrivaNorFragmentV3.showLineBindingResult(
                    fragment,
                    title = "",
                    message = fragment.requireContext().getString(StringResources.brivanor_line_binding_had_taken_coupon),
                    btnText = fragment.requireContext().getString(StringResources.brivanor_line_binding_confirm_btn),
                    isCancelable = false,
                    needDismiss = false,
                )
            }
            BindingLineMemberResult.CouponTakenOver -> {
                // Uses the same success toast as SuccessWithoutCoupon.
                fragment.context?.let {
                    LayoutInflaterProvider.showToast(it, fragment.getString(StringResources.brivanor_line_binding_success_toast))
                }
            }
            // These results get the same generic dialog as the else branch.
            BindingLineMemberResult.NoRegister,
            BindingLineMemberResult.SystemError,
            BindingLineMemberResult.Unknown,
            -> {
                BrivaNorFragmentV3.showLineBindingResult(
                    fragment,
                    title = "",
                    message = fragment.requireContext().getString(StringResources.brivanor_line_binding_error_msg),
                    btnText = fragment.requireContext().getString(StringResources.brivanor_line_binding_confirm_btn),
                    isCancelable = false,
                    needDismiss = false,
                )
            }
            else -> {
                BrivaNorFragmentV3.showLineBindingResult(
                    fragment,
                    title = "",
                    message = fragment.requireContext().getString(StringResources.brivanor_line_binding_error_msg),
                    btnText = fragment.requireContext().getString(StringResources.brivanor_line_binding_confirm_btn),
                    isCancelable = false,
                    needDismiss = false,
                )
            }
        }
    }
}
