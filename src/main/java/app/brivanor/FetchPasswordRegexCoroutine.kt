/*
 * Loads the password length limits and rule descriptions from the repository and posts them to the
 * view model, showing loading during the call and clearing it afterwards.
 */
package app.brivanor

import com.torlanix.data.model.login.RegexNumbers
import reporting.ErrorReporter

suspend fun ChangePasswordViewModel.fetchPasswordRegexSettingCoroutine(
    reportError: Boolean,
    apiTag: Int
) {
    try {
        loading.postValue(true)
        val result = repository.getPasswordRegexSetting(apiTag)
        // A null result posts nothing.
        result?.let {
            passwordRegexNumbers.postValue(
                RegexNumbers(
                    result.data.minNumber,
                    result.data.maxNumber
                )
            )
            // 密碼 RULE
            passwordRules.postValue(result.data.description)
        }
    } catch (ex: Throwable) {
        if (reportError) {
            ErrorReporter.report(ex)
        }
    } finally {
        // Runs on success, null or failure.
        hideLoading()
    }
}
