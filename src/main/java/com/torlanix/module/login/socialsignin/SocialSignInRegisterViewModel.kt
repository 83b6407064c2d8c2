/*
 * Holds the registration screen's observable state. checkPhoneNumber runs the phone check in a
 * coroutine that is handed this view model itself. handleFacebookRegisterResult turns the shop's
 * answer into exactly one of checksum, dialogMessage, toastMessage or showBindDialog. The screen
 * observes these LiveData fields, and every setter here uses value, so both methods must be called
 * on the main thread.
 */
package com.torlanix.module.login.socialsignin

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.torlanix.data.model.login.CountryProfile
import com.torlanix.data.model.login.LoginReturnResult
import kotlinx.coroutines.launch
import social.signin.CheckPhoneNumberFormatCoroutine
import social.signin.SocialChecksum
import social.signin.SocialSignInRegisterRepository

/**
 * The social sign-in registration: checks the phone number the member gives, and what the shop
 * answers to the registration with it (checksum: registered, with or without the open flow, or the
 * SMS limit hit; a message, a notice, or that the number belongs to another member).
 */
class SocialSignInRegisterViewModel(val repository: SocialSignInRegisterRepository) : ViewModel() {
    sealed class CheckPhoneNumberState {
        object Success : CheckPhoneNumberState()
        data class Error(val message: String) : CheckPhoneNumberState()
    }

    /**
     * These start empty, so an observer gets nothing until the first result; only loading and
     * showBindDialog start at false.
     */
    val state = MutableLiveData<CheckPhoneNumberState>()
    val toastMessage = MutableLiveData<String>()
    val dialogMessage = MutableLiveData<String>()
    val loading = MutableLiveData(false)
    val checksum = MutableLiveData<SocialChecksum>()
    val showBindDialog = MutableLiveData(false)

    fun checkPhoneNumber(countryProfile: CountryProfile, cellPhone: String) {
        // Set before the launch, so observers see loading before the check runs; the job lives in
        // viewModelScope and is cancelled when the view model is cleared.
        loading.value = true
        viewModelScope.launch { CheckPhoneNumberFormatCoroutine(true, this@SocialSignInRegisterViewModel, countryProfile, cellPhone)() }
    }

    /** The shop's answer to a Facebook registration, with the codes of a LINE one. */
    fun handleFacebookRegisterResult(response: LoginReturnResult) {
        // Any code not listed sets nothing, and for the message codes a null message sets nothing
        // either, so the screen gets no signal in those cases.
        when (response.returnCode) {
            "API3001" -> checksum.value = SocialChecksum(isSmsOutOfLimit = false, isOpenFlow = true)
            "API3311" -> checksum.value = SocialChecksum(isSmsOutOfLimit = false, isOpenFlow = false)
            "API3312" -> response.message?.let { dialogMessage.value = it }
            "API3313", "API3319" -> response.message?.let { toastMessage.value = it }
            "API3314" -> showBindDialog.value = true
            "API3315" -> checksum.value = SocialChecksum(isSmsOutOfLimit = true, isOpenFlow = false)
        }
    }
}
