/*
 * Pushes each model emitted by the repository's visibility flow to the view; any throwable ends
 * collection and is reported only when logErrors is set.
 */
package app.account.view

import reporting.ErrorReporter

suspend fun loginButtonsVisibilityCoroutine(
    logErrors: Boolean,
    presenter: LoginMainPresenter
) {
    try {
        val result = presenter.repo.getLoginButtonsVisibility()

        result.collect { data ->
            presenter.view.setLoginButtonsVisibilityUiModel(data)
        }
    } catch (t: Throwable) {
        if (logErrors) ErrorReporter.report(t)
    }
}
