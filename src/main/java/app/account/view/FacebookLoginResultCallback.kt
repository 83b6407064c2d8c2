/*
 * Takes a token and starts the presenter's login with a newly built loading dialog for the host
 * activity.
 */
package app.account.view

import app.globalization.LoadingDialog

/** Signs in at the shop with the access token Facebook gave. */
class FacebookLoginResultCallback(private val contract: LoginViewImpl) : (String) -> Unit {
    override fun invoke(token: String) {
        contract.presenter.loginWithFacebook(token, LoadingDialog(contract.hostActivity).build())
    }
}
