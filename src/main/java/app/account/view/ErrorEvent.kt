/*
 * Ignores any answer whose return code is not exactly API0001.
 */
package app.account.view

import com.torlanix.data.model.login.ThirdPartyAuthInfoRoot

/** The shop's third-party account sign-in: shows its button and keeps the page it signs in on. */
class ErrorEvent(private val presenter: LoginMainPresenter) : (ThirdPartyAuthInfoRoot) -> Unit {
    override fun invoke(info: ThirdPartyAuthInfoRoot) {
        if (info.returnCode != "API0001") return
        // Stored before the view is told, so the presenter already holds the URL when the button
        // appears.
        presenter.authUrl = info.data.authUrl
        presenter.view.showThirdPartyAuth(info)
    }
}
