/*
 * Passes the settings' Data to the view's showTitle; a null Data becomes an empty string.
 */
package app.account.view

import com.torlanix.data.model.login.LoginReturnCode

/** The shop's login settings: Data is the LINE channel id, empty when LINE sign-in is off. */
class RegistrationSettingSubscriber(private val presenter: LoginMainPresenter) : (LoginReturnCode) -> Unit {
    override fun invoke(settings: LoginReturnCode) {
        presenter.view.showTitle(settings.Data.orEmpty())
    }
}
