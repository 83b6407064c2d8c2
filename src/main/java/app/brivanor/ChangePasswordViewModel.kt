/*
 * Holds the change-password screen state as LiveData for observers to render. This covers events
 * from the API result, password rules and length limits, the loading flag and local input errors.
 * The change and fetch coroutines fill these fields, and the writes in this code use postValue, so
 * they may come from any thread.
 */
package app.brivanor

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.torlanix.data.model.login.LoginReturnCode
import com.torlanix.data.model.login.RegexNumbers

class ChangePasswordViewModel(val repository: PasswordSettingRepository) : ViewModel() {
    sealed class ChangePasswordEvent {
        object Idle : ChangePasswordEvent()
        data class ChangeCompleted(val message: String) : ChangePasswordEvent()
        data class OldPasswdIncorrect(val errorMessage: String) : ChangePasswordEvent()
        data class PasswdFormatError(val errorMessage: String) : ChangePasswordEvent()
        data class SystemError(val errorMessage: String) : ChangePasswordEvent()
    }

    sealed class InputError {
        object NewPasswdMissingError : InputError()
        object NewPasswdLengthError : InputError()
        object OldPasswdIncorrectError : InputError()
    }

    /**
     * 更改密碼(Event通知)
     */
    val events = MutableLiveData<ChangePasswordEvent>()

    /**
     * 密碼 RULE 資訊
     */
    val passwordRules = MutableLiveData<List<String>>()

    /**
     * 密碼長度限制
     */
    val passwordRegexNumbers = MutableLiveData<RegexNumbers?>()

    /**
     * True shows the mask layout through MaskVisibilityObserver, and hideLoading sets it false.
     */
    val loading = MutableLiveData<Boolean>()

    val inputErrors = MutableLiveData<InputError?>()

    /**
     * A null result posts nothing and leaves the last event in place. Otherwise the return code
     * picks the event. For example, "API3172" yields OldPasswdIncorrect with the server message,
     * and any unknown code yields Idle.
     */
    fun handleChangeResult(result: LoginReturnCode?) {
        result?.let {
            hideLoading()
            events.postValue(
                when (result.ReturnCode) {
                    "API3171" -> ChangePasswordEvent.ChangeCompleted(result.Message)
                    "API3172" -> ChangePasswordEvent.OldPasswdIncorrect(result.Message)
                    "API3173" -> ChangePasswordEvent.PasswdFormatError(result.Message)
                    "API3179" -> ChangePasswordEvent.SystemError(result.Message)
                    else -> ChangePasswordEvent.Idle
                }
            )
        }
    }

    fun hideLoading() {
        loading.postValue(false)
    }
}
