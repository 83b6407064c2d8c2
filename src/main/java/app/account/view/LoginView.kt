package app.account.view

import app.route.AuthFlow
import app.globalization.LoadingDialog
import com.torlanix.base.config.LoginType
import com.torlanix.data.model.login.LoginButtonVisibilityData
import com.torlanix.data.model.layout.LayoutTemplateData
import com.torlanix.data.model.login.ThirdPartyAuthInfoRoot
import loginregister.LoginRegisterType

/**
 * Declares the screen operations a login flow drives: notices and toasts, progress and loading
 * indicators, navigation and page or URL opening, country dialogs, the register form, third-party
 * login outcomes, layout templates and login button visibility. Implementations own all UI state;
 * callers only invoke these methods and keep no view state themselves.
 */
interface LoginView {
    fun showNotice(message: String)
    fun showLoading()
    fun navigateTo(token: String)
    fun setEnabled(enabled: Boolean)
    fun showProgress()
    fun showEmailHint(email: String)
    fun setVisible(visible: Boolean)
    fun setRememberMe(showFacebookLogin: Boolean)
    fun showDialog(countryId: Int, countryCode: String, aliasCode: String, phoneNumber: String)
    fun finishView()
    fun hideProgress()
    fun showToast(message: String)
    fun dismissDialog()
    fun showThirdPartyAuth(thirdPartyAuthInfoRoot: ThirdPartyAuthInfoRoot)
    fun openUrl(url: String)
    fun showDetail(data: AuthFlow)
    fun showLayout(layout: LayoutTemplateData)
    fun loginWithThirdParty(provider: LoadingDialog?, type: LoginRegisterType, message: String)
    /**
     * Receives the country, phone and verification details together, along with flags for the
     * cellphone-verified query, third-party login and membership card.
     */
    fun showRegisterForm(
        countryCode: String,
        aliasCode: String,
        countryId: Int,
        phoneNumber: String,
        verifyType: AuthFlow,
        shouldQueryCellphoneVerified: Boolean,
        thirdPartyLoginType: Boolean,
        hasMembershipCard: Boolean
    )

    fun applyConfig(config: LoginType)
    fun showTitle(lineChannelId: String)
    /**
     * authUrl is nullable, so implementations must handle an error that comes with no URL.
     */
    fun showError(message: String, authUrl: String?)
    fun openPage(path: String)
    /**
     * Both outcome callbacks take a nullable provider, so implementations must cope with its
     * absence.
     */
    fun onLoginFailure(type: LoginRegisterType, provider: LoadingDialog?)
    fun onLoginSuccess(type: LoginRegisterType, provider: LoadingDialog?)
    fun refresh()
    fun setLoginButtonsVisibilityUiModel(data: LoginButtonVisibilityData)
}
