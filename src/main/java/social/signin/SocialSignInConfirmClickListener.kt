/*
 * Handles the positive button of the social sign-in confirm dialog by sending a register request
 * for the account's social provider. It reads the register state and the phone input presenter
 * from the fragment. For Line or Facebook, it turns on loading, launches a coroutine in the view
 * model's scope and calls the matching repository method. Line results are mapped here to view
 * model values by return code, while Facebook results are passed to the view model's own handler.
 * Both paths report failures and clear loading in finally.
 */
package social.signin

import android.content.DialogInterface
import android.util.Log
import androidx.lifecycle.viewModelScope
import com.torlanix.base.config.LoginType
import com.torlanix.module.login.socialsignin.SocialSignInRegisterFragment
import ge.SocialSignInRegisterState
import reporting.ErrorReporter
import kotlinx.coroutines.launch

class SocialSignInConfirmClickListener(private val fragment: SocialSignInRegisterFragment)
    : DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface, which: Int) {
        // The dialog is dismissed before any request starts, so it closes even when no request is
        // sent.
        dialog.dismiss()
        val viewModel = fragment.viewModel
        // The unchecked cast throws if the fragment's register state holds any other type, before
        // loading is turned on.
        val registerState = (fragment.registerState.value as SocialSignInRegisterState)
        // A Torlanix registration maps to LoginType.Torlanix and falls into the else branch, so no
        // request is sent for it.
        val social = if (registerState.isTorlanixRegister) LoginType.Torlanix else registerState.socialInfo.account.getLoginType()
        val countryCode = fragment.mPhoneNumberInputPresenter.getCountryCode()
        val countryId = fragment.mPhoneNumberInputPresenter.getSelectedCountryId()
        val cellPhone = fragment.mPhoneNumberInputPresenter.getPhoneNumber()

        when (social) {
            LoginType.Line -> {
                viewModel.loading.value = true
                viewModel.viewModelScope.launch {
                    try {
                        val createLineRegisterResponse =
                                viewModel.repository.createLineRegisterRequest(
                                        countryId,
                                        countryCode,
                                        cellPhone
                                )
                        // A return code not listed here changes nothing but loading, so the user
                        // gets no message for it.
                        when (createLineRegisterResponse.returnCode) {
                            "API3001" -> {
                                // API3001 and API3311 differ only in isOpenFlow; observers of
                                // checksum take the next step from these flags.
                                viewModel.checksum.value = SocialChecksum(isSmsOutOfLimit = false, isOpenFlow = true)
                            }
                            "API3311" -> {
                                viewModel.checksum.value = SocialChecksum(isSmsOutOfLimit = false, isOpenFlow = false)
                            }
                            "API3312" -> {
                                // With a null message the dialog value keeps its previous content.
                                createLineRegisterResponse.message?.let { viewModel.dialogMessage.value = it }
                            }
                            "API3313", "API3319" -> {
                                createLineRegisterResponse.message?.let { viewModel.toastMessage.value = it }
                            }
                            "API3314" -> {
                                viewModel.showBindDialog.value = true
                            }
                            "API3315" -> {
                                // API3315 is the only code that sets isSmsOutOfLimit.
                                viewModel.checksum.value = SocialChecksum(isSmsOutOfLimit = true, isOpenFlow = false)
                            }
                        }
                    } catch (ex: Throwable) {
                        // Unlike the phone check, errors here are reported unconditionally.
                        ErrorReporter.report(ex)
                    } finally {
                        viewModel.loading.value = false
                    }
                }
            }
            LoginType.Facebook -> {
                viewModel.loading.value = true
                viewModel.viewModelScope.launch {
                    try {
                        val facebookResponse =
                                viewModel.repository.createFacebookRegisterRequest(
                                        countryId,
                                        countryCode,
                                        cellPhone
                                )
                        viewModel.handleFacebookRegisterResult(facebookResponse)
                    } catch (ex: Throwable) {
                        ErrorReporter.report(ex)
                    } finally {
                        viewModel.loading.value = false
                    }
                }
            }
            else -> {
                Log.e("TorlaNix", "Here is for social sign in only.")
            }
        }
    }
}
