/*
 * Drives the phone verification screen. It loads the shop's countries for the picker. For a
 * number, it first asks the repository whether the number is valid, then has a code sent. Both
 * paths run in the view model's scope. Each ends by setting one LiveData value: the country list
 * or the verified result on success, or verifyError on a refusal or a thrown exception.
 */
package app.brivanor.phoneverify

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import com.torlanix.base.config.AppConfig
import com.torlanix.data.model.login.CountryProfile
import kotlinx.coroutines.launch

/** A phone number whose code was sent: its country, number and the shop's return code. */
data class PhoneVerifiedResult(
    val countryCode: String,
    val phone: String,
    val countryId: Int,
    val returnCode: String,
    val isRegistered: Boolean,
)

/** Why a number got no code: the shop's message. */
data class VerifyErrorResult(val message: String)

/**
 * The phone verification: the countries a number can be of, and a number checked and sent a code
 * (phoneVerified), or refused (verifyError).
 */
class PhoneVerifyViewModel(val repository: VerifyPhoneRepo) : ViewModel() {
    val countryList = MutableLiveData<List<CountryProfile>>()
    val countries: LiveData<List<CountryProfile>> get() = countryList
    val phoneVerified = MutableLiveData<PhoneVerifiedResult>()
    val verifyError = MutableLiveData<VerifyErrorResult>()

    fun initCountryPicker() {
        viewModelScope.launch {
            try {
                // viewModelScope runs on the main thread, so the LiveData values are set directly
                // rather than posted.
                countryList.value = repository.getCountryList(AppConfig.getShopId())
            } catch (e: Exception) {
                verifyError.value = VerifyErrorResult(e.message.orEmpty())
            }
        }
    }

    /** Checks the number for its country, then has the shop send it a code. */
    fun sendVerifyCode(phone: String) {
        viewModelScope.launch {
            try {
                val check = repository.checkPhoneNumberValid(phone)
                // A null check result also fails this test and ends in an error with an empty
                // message.
                if (check?.returnCode != VALID_PHONE) {
                    verifyError.value = VerifyErrorResult(check?.message.orEmpty())
                    return@launch
                }
                val sent = repository.sendVerifyCode(phone)
                // The selected country is read after the send. With none selected, the result
                // carries an empty country code and id 0.
                val country = repository.selectedCountry
                if (sent?.ReturnCode == CODE_SENT) {
                    // isRegistered is true only when the send result's Data is exactly the string
                    // Registered.
                    phoneVerified.value = PhoneVerifiedResult(country?.countryCode.orEmpty(), phone, country?.id ?: 0, sent.ReturnCode, sent.Data == "Registered")
                } else {
                    verifyError.value = VerifyErrorResult(sent?.Message.orEmpty())
                }
            } catch (e: Exception) {
                verifyError.value = VerifyErrorResult(e.message.orEmpty())
            }
        }
    }

    companion object {
        const val VALID_PHONE = "API3701"
        const val CODE_SENT = "API0001"
    }
}

class PhoneVerifyViewModelFactory(private val repository: VerifyPhoneRepo) : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T = PhoneVerifyViewModel(repository) as T
}
