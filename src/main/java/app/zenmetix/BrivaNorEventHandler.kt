/*
 * Turns each event from the member setting view model into a UI effect. Coupon claims and coupon
 * logins go to the coupon SDK together with a follow-up action that runs later. Messages become
 * toasts or an error dialog. Registration, finish and the open-card gift prompt act on the
 * fragment or its activity. A null event, or any event not listed, falls to the empty else branch
 * and does nothing.
 */
package app.zenmetix

import android.content.Context
import android.view.LayoutInflater
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import app.handlers.CmsResourceIds
import app.handlers.LayoutResources
import app.handlers.StringResources
import app.memberstate.BrivaNorEvent
import app.services.ServiceLocator
import app.theme.ColorRes
import com.torlanix.base.views.dialog.ErrorDialogFragment
import com.torlanix.brivanor.membersetting.BrivaNorSettingFragment

/**
 * Reacts to the events sent by the member setting view model.
 */
class BrivaNorEventHandler(
    private val context: Context,
    private val fragment: BrivaNorSettingFragment,
) : (BrivaNorEvent?) -> Unit {
    override fun invoke(event: BrivaNorEvent?) {
        when (event) {
            is BrivaNorEvent.ClaimCoupon -> {
                // FinishOrBackAction reads the bound state only when the SDK runs it, so it
                // chooses between the registered flow and closing the screen from the state at
                // that moment.
                ServiceLocator.couponSdk().claimReward(context, event.code, event.info, FinishOrBackAction(fragment))
            }
            is BrivaNorEvent.CouponLogin -> {
                ServiceLocator.couponSdk().launchLogin(context, event.target, FinishOrNavigateAction(fragment))
            }
            BrivaNorEvent.LoginSuccess -> {
                Toast.makeText(fragment.requireContext(), fragment.getString(StringResources.registration_flow_login_success), Toast.LENGTH_LONG).show()
            }
            is BrivaNorEvent.ShowToast -> {
                Toast.makeText(context, event.message, Toast.LENGTH_LONG).show()
            }
            is BrivaNorEvent.ShowError -> {
                // The positive button uses DismissClickListener with request code 0, which
                // finishes the hosting activity, so confirming this error also ends the screen.
                ErrorDialogFragment.Builder(fragment.activity).apply {
                    title = ""
                    message = event.message
                    onPositiveClick = DismissClickListener(fragment, 0)
                }.show()
            }
            BrivaNorEvent.Register -> {
                BrivaNorSettingFragment.handleRegistered(fragment)
            }
            BrivaNorEvent.Finish -> {
                fragment.activity?.finish()
            }
            BrivaNorEvent.OpenCardGift -> {
                // The view is inflated without a parent because the dialog attaches it through
                // setView.
                val dialogView = LayoutInflater.from(context).inflate(
                    LayoutResources.open_card_gift_dialog,
                    null
                )
                dialogView.findViewById<TextView>(
                    CmsResourceIds.open_card_msg
                ).setText(StringResources.brivanor_setting_registration_open_card_title)
                // With setCancelable(false), a back press or an outside touch does not dismiss the
                // dialog, so one of the two buttons must be pressed.
                val dialog = AlertDialog.Builder(context)
                    .setView(dialogView)
                    .setPositiveButton(
                        StringResources.brivanor_setting_registration_open_card_positive_btn_text,
                        OpenCardLoginClickListener(context, fragment)
                    )
                    .setNegativeButton(
                        StringResources.brivanor_setting_registration_open_card_negative_btn_text,
                        SettingDialogClickListener(fragment, 0)
                    )
                    .setCancelable(false)
                    .show()
                // getButton only returns the button once show() has run, so the colour is applied
                // after the builder chain.
                dialog.getButton(AlertDialog.BUTTON_POSITIVE)
                    .setTextColor(context.resources.getColor(ColorRes.cms_color_regularBlue, null))
            }
            else -> {}
        }
    }
}
