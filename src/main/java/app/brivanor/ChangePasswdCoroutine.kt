/*
 * Sends the old and new passwords through the repository and hands the returned code to
 * handleChangeResult, which posts an event; loading is always cleared afterwards.
 */
package app.brivanor

import reporting.ErrorReporter

suspend fun ChangePasswordViewModel.changePasswdCoroutine(
    reportError: Boolean,
    oldPasswd: String,
    newPasswd: String,
    apiTag: Int
) {
    try {
        handleChangeResult(
            repository.changeTorlaNixMemberPassword(
                currentPassword = oldPasswd,
                newPassword = newPasswd,
                apiTag = apiTag
            )
        )
    } catch (ex: Throwable) {
        // Failures are swallowed, and reporting is optional.
        if (reportError) {
            ErrorReporter.report(ex)
        }
    } finally {
        hideLoading()
    }
}
