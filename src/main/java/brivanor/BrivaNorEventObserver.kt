package brivanor

import cb.BrivaNorEvent
import com.torlanix.R
import com.torlanix.brivanor.v3.BrivaNorFragmentV3
import com.torlanix.data.model.brivanor.BindingLineMemberResult
import n5.ToastHelper

/** Shows the view model's one-off events: an error's message, LINE binding's invitation and result. */
class BrivaNorEventObserver(private val fragment: BrivaNorFragmentV3) : (BrivaNorEvent) -> Unit {
    override fun invoke(value: BrivaNorEvent) {
        val context = fragment.context ?: return
        when (value) {
            is BrivaNorEvent.ShowError -> ToastHelper.showToast(context, value.message)
            BrivaNorEvent.ShowLineBindingPopup -> fragment.showLineBindingPrivacyDialog()
            is BrivaNorEvent.LineBindingResult -> {
                val (title, message, button) = when (value.result) {
                    BindingLineMemberResult.Success, BindingLineMemberResult.SuccessWithoutCoupon, BindingLineMemberResult.CouponTakenOver ->
                        Triple(R.string.brivanor_line_binding_success_title, R.string.brivanor_line_binding_success_toast, R.string.brivanor_line_binding_confirm_btn)
                    BindingLineMemberResult.BindingDuplication ->
                        Triple(R.string.brivanor_line_binding_error_title, R.string.brivanor_line_binding_had_bound_before, R.string.brivanor_line_binding_confirm_btn)
                    BindingLineMemberResult.HadTakenCoupon ->
                        Triple(R.string.brivanor_line_binding_error_title, R.string.brivanor_line_binding_had_taken_coupon, R.string.brivanor_line_binding_confirm_btn)
                    BindingLineMemberResult.NoFriendNoCouponCampaign ->
                        Triple(R.string.brivanor_line_binding_add_friend_title_when_no_campaign, R.string.brivanor_line_binding_add_friend_msg_when_no_campaign, R.string.brivanor_line_binding_add_friend_btn_when_no_campaign)
                    BindingLineMemberResult.NoFriendHaveCouponCampaign ->
                        Triple(R.string.brivanor_line_binding_add_friend_title_when_no_campaign, R.string.brivanor_line_binding_add_friend_msg, R.string.brivanor_line_binding_add_friend_btn_when_no_campaign)
                    else -> Triple(R.string.brivanor_line_binding_error_title, R.string.brivanor_line_binding_error_msg, R.string.brivanor_line_binding_confirm_btn)
                }
                val isSuccess = value.result == BindingLineMemberResult.Success ||
                    value.result == BindingLineMemberResult.SuccessWithoutCoupon ||
                    value.result == BindingLineMemberResult.CouponTakenOver
                // A failed binding offers to try again (the negative button closes it).
                fragment.showLineBindingResultPopup(
                    context.getString(title),
                    context.getString(message),
                    context.getString(button),
                    !isSuccess,
                    isSuccess,
                )
            }
        }
    }
}
