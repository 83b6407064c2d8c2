/*
 * One click listener serving three screens, chosen by the request code given at construction; the
 * owner is cast to the matching fragment type. Code 0 validates the member setting fields and, if
 * they pass, starts a save in the view model's scope. Code 1 clears and refreshes the social
 * sign-in phone input. Any other code dismisses the wallet dialog and reopens the wallet when the
 * back stack is empty.
 */
package app.zenmetix

import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.viewModelScope
import app.handlers.StringResources
import app.memberstate.FieldRequirement
import app.register.RegisterMode
import app.wallet.ui.WalletNavigator
import com.torlanix.base.views.dialog.ErrorDialogFragment
import com.torlanix.brivanor.membersetting.BrivaNorSettingFragment
import com.torlanix.brivanor.v2.BrivaNorV2Utils
import com.torlanix.module.login.socialsignin.SocialSignInRegisterFragment
import com.payments91app.sdk.wallet.WalletDialogFragment
import kotlinx.coroutines.launch

/**
 * Shared click handler; [requestCode] selects the owner:
 * 0 saves the member settings, 1 resets the social sign-in phone input,
 * anything else closes the wallet dialog.
 */
class SettingClickListener(private val owner: Fragment, private val requestCode: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        when (requestCode) {
            0 -> {
                val fragment = owner as BrivaNorSettingFragment
                // When fields are incomplete, the else branch may scroll to the top and may show a
                // missing-data dialog, each only when the field layout's flag asks for it.
                if (fragment.memberSettingFieldView.isAllFilled()) {
                    val isMustFill = fragment.viewModel.state.requirement == FieldRequirement.RegisterMustFill

                    // Required options must be checked both under RegisterMustFill and in Normal
                    // mode; if they are not, the error marker is shown and no request is sent.
                    if (isMustFill || fragment.viewModel.state.mode == RegisterMode.Normal) {
                        if (fragment.memberSettingFieldView.fieldLayout?.optionsCheckGroup?.status?.isCheckedMust != true) {
                            fragment.memberSettingFieldView.fieldLayout?.optionsCheckGroup?.binding?.checkedError?.visibility = View.VISIBLE
                            return
                        }
                    }

                    val fieldData = fragment.memberSettingFieldView.buildPostData()
                    val optionsCheckStatus = fragment.memberSettingFieldView.getOptionsCheckStatus()
                    val memberInfo = fragment.viewModel.state.memberSettingInfo?.member

                    // Members under RegisterMustFill who have a VIP card go through
                    // memberDataRequest with card and binding details; everyone else goes through
                    // saveMemberDataRequest. Example: RegisterMustFill with no VIP card takes the
                    // else branch.
                    if (isMustFill && BrivaNorV2Utils.hasVipCard(memberInfo)) {
                        // Missing values fall back to card id 0 and false for both flags, so the
                        // request is still sent with these defaults.
                        val cardId = memberInfo?.vipShopMemberCardId ?: 0
                        val enableThirdPartyBind = memberInfo?.registrationSettingEntity?.isEnableThirdPartyBindMember ?: false
                        val isBound = fragment.viewModel.state.memberSettingInfo?.isBound ?: false
                        fragment.viewModel.isLoading.value = true
                        // Work launched in viewModelScope is cancelled when the view model is
                        // cleared, not when this view or click goes away.
                        fragment.viewModel.viewModelScope.launch {
                            fragment.viewModel.memberDataRequest(
                                fieldData,
                                cardId,
                                optionsCheckStatus,
                                enableThirdPartyBind,
                                isBound,
                                true
                            )
                        }
                    } else {
                        fragment.viewModel.isLoading.value = true
                        fragment.viewModel.viewModelScope.launch {
                            fragment.viewModel.saveMemberDataRequest(fieldData, true)
                        }
                    }
                } else {
                    fragment.memberSettingFieldView.fieldLayout?.let {
                        if (it.isScrollToError) {
                            // smoothScrollTo(0, 0) scrolls the field view back to its top.
                            fragment.memberSettingFieldView.smoothScrollTo(0, 0)
                        }
                    }
                    fragment.memberSettingFieldView.fieldLayout?.let {
                        if (it.showErrorMsg) {
                            ErrorDialogFragment.Builder(fragment.activity).apply {
                                title = ""
                                message = fragment.getString(StringResources.member_data_missing_error_msg)
                            }.show()
                        }
                    }
                }
            }
            1 -> {
                val fragment = owner as SocialSignInRegisterFragment
                fragment.mPhoneNumberInputMvpView.clearInput()
                fragment.mPhoneNumberInputPresenter.refresh()
            }
            else -> {
                val dialog = owner as WalletDialogFragment
                dialog.dismiss()
                dialog.requireActivity().let {
                    // Example: with 0 back stack entries the wallet is reopened; with 1 or more,
                    // only the dismiss happens.
                    if (it.supportFragmentManager.backStackEntryCount <= 0) {
                        WalletNavigator.openWallet(it, null, null, 7)
                    }
                }
            }
        }
    }
}
