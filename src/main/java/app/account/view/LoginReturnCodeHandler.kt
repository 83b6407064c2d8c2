/*
 * Handles a login result by ignoring the code and refreshing the presenter's view, even when null.
 */
package app.account.view

import com.torlanix.data.model.login.LoginReturnCode

internal class LoginReturnCodeHandler(
    private val presenter: LoginMainPresenter,
) : Function1<LoginReturnCode?, Unit> {
    override fun invoke(@Suppress("unused") p1: LoginReturnCode?) {
        presenter.view.refresh()
    }
}
