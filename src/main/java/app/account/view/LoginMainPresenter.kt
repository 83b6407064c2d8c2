/*
 * Drives the login screen. start shows loading and fires up to four independent requests: login
 * settings, button visibility, layout template, and third-party auth info when the LocationMember
 * module is on. Each result is handed to a small subscriber or coroutine that calls back into
 * view. Phone, LINE, Facebook and third-party token sign-ins each run either as a coroutine on
 * scope or as an Rx stream kept in compositeDisposableHelper. The coroutine functions in this
 * package read view, repo, scope, afterLoginHelper and deviceId directly from the presenter.
 */
package app.account.view

import com.torlanix.base.config.AppConfig
import com.torlanix.base.config.LoginType
import configdata.ModuleName
import com.torlanix.data.model.login.CountryProfile
import com.torlanix.data.model.login.LoginThirdPartyReturnCode
import app.globalization.LoadingDialog
import analytics.Analytics
import login.LoginManager
import brivanor.rx.AfterLoginHelper
import dialog2.PhoneInputPresenter
import dialog2.PhoneNumberInputPresenter
import util.CompositeDisposableHelper
import g5.RxSubscribers
import io.reactivex.disposables.Disposable
import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class LoginMainPresenter(
    val compositeDisposableHelper: CompositeDisposableHelper,
    val repo: LoginMainRepository,
    phoneNumberInputPresenter: PhoneNumberInputPresenter,
    val view: LoginView,
    val afterLoginHelper: AfterLoginHelper,
    val deepLinkScheme: String
) {
    val phoneNumberInputPresenter: PhoneInputPresenter = phoneNumberInputPresenter
    /**
     * Parent of every coroutine launched on scope; cancelling it cancels them all.
     */
    val job: CompletableJob = Job()
    /**
     * Coroutines launched here start on the main dispatcher, where they call view.
     */
    val scope = CoroutineScope(Dispatchers.Main + job)
    /**
     * Read once when the presenter is built; every handleLoginResult call made through the
     * presenter receives this same value.
     */
    val deviceId: String = Analytics.getSessionKey()
    /**
     * The shop's third-party sign-in URL: checkThirdPartyLogin opens it when no access token exists
     * yet, and passes it along to showError; null means nothing is opened.
     */
    var authUrl: String? = null

    fun addDisposable(disposable: Disposable) {
        compositeDisposableHelper.add(disposable)
    }

    fun loginWithPhoneNumber(selectedCountry: CountryProfile, cellPhone: String, noticeMessage: String?) {
        // A blank number such as "" or "  " makes the view open a page with an empty argument, and
        // no request is sent.
        if (cellPhone.isBlank()) {
            view.openPage("")
            return
        }

        view.showProgress()

        scope.launch {
            smsVerifyLoginOrRegisterCoroutine(
                logErrors = true,
                selectedCountry = selectedCountry,
                cellPhone = cellPhone,
                thirdPartyToken = null,
                presenter = this@LoginMainPresenter,
                noticeMessage = noticeMessage
            )
        }
    }

    fun checkThirdPartyLogin(loginCallback: LoadingDialog?) {
        view.showLoading()
        view.applyConfig(LoginType.ThirdParty)

        // The !! throws if accessToken is null; an empty string instead means there is no
        // third-party session yet.
        val token = LoginManager.instance().accessToken!!
        if (token.isEmpty()) {
            // The pending flag is set even when authUrl is null and nothing gets opened.
            LoginManager.instance().thirdPartyLoginPending = true
            authUrl?.apply { view.openUrl(this) }
        } else {
            view.showProgress()
            // doOnNext hides progress before the subscriber's when runs, so an unmatched return
            // code still leaves progress hidden.
            val disposable = repo.getThirdPartyMemberRegisterStatusWithToken(token)
                .doOnNext { view.hideProgress() }
                .subscribeWith(RxSubscribers.subscriber { data: LoginThirdPartyReturnCode ->
                    when (data.returnCode) {
                        "API3241" -> {
                            val registerS = data.data?.isThirdPartyNewRegistered ?: false
                            view.setVisible(registerS)
                            if (registerS) { view.dismissDialog() }

                            data.data?.let {
                                // A missing token is sent as an empty string rather than skipping
                                // the login.
                                val tokenC = it.token ?: ""
                                view.showProgress()
                                scope.launch {
                                    thirdPartyLoginCoroutine(
                                        logErrors = true,
                                        presenter = this@LoginMainPresenter,
                                        authSessionToken = tokenC,
                                        loginCallback = loginCallback
                                    )
                                }
                            }
                        }
                        "API3242" -> {
                            data.data?.let { view.navigateTo(it.token ?: "") }
                        }
                        "API3243" -> {
                            view.showError(data.message, authUrl)
                            // Clearing the token makes the next call take the empty-token branch
                            // above and open authUrl again.
                            LoginManager.instance().accessToken = ""
                        }
                        "API3249" -> {
                            view.showEmailHint(data.message)
                        }
                    }
                })
            addDisposable(disposable)
        }
    }

    /** Signs in with a social account's token (LINE): straight in, or through the registration check when the shop wants the phone verified. */
    fun loginWithToken(loginType: LoginType, token: String, loginCallback: LoadingDialog) {
        view.showProgress()
        scope.launch {
            // The flag is read when this coroutine starts; true sends the token through the
            // registration-status check first.
            if (repo.loginButtonVisibility.lineVerifyCellphone) {
                LineLoginRegisterStatusCoroutine(true, this@LoginMainPresenter, loginType, token, loginCallback)()
            } else {
                doLineSocialLoginCoroutine(true, this@LoginMainPresenter, token, loginCallback)
            }
        }
    }

    /** Signs in with the access token Facebook gave: the shop says whether the account is a member. */
    fun loginWithFacebook(token: String, loginCallback: LoadingDialog) {
        view.showProgress()
        // doFinally runs ActionRunner once the stream completes, fails or is disposed; each result
        // goes to LoginReturnCodeHandler2 with the same token and callback.
        addDisposable(
            repo.getFacebookMemberRegisterStatus(token)
                .doFinally(ActionRunner(this))
                .subscribeWith(RxSubscribers.subscriber(LoginReturnCodeHandler2(this, token, loginCallback))),
        )
    }

    fun start() {
        // Each call starts a new set of requests and subscriptions.
        view.showLoading()
        loadLoginSettings()
    }

    fun loadLoginSettings() {
        // These requests start back to back and don't wait for one another, so their results can
        // reach view in any order.
        val basicDisposable = repo.getLoginSettings()
            .subscribeWith(RxSubscribers.subscriber(RegistrationSettingSubscriber(this)))
        addDisposable(basicDisposable)

        scope.launch {
            loginButtonsVisibilityCoroutine(logErrors = true, presenter = this@LoginMainPresenter)
        }

        val isLocationMemberEnabled = AppConfig.isModuleEnabled(ModuleName.LocationMember)
        if (isLocationMemberEnabled) {
            // A blank scheme such as "" or " " sets deepLinkEnabled to false, and the flag is set
            // before the request is made.
            LoginManager.instance().deepLinkEnabled = !deepLinkScheme.isBlank()
            val disposable = repo.getShopThirdpartyAuthInfo(deepLinkScheme)
                .subscribeWith(RxSubscribers.subscriber(ErrorEvent(this)))
            addDisposable(disposable)
        }

        val disposable = repo.getLayoutTemplateData()
            .subscribeWith(RxSubscribers.subscriber(LayoutTemplateHandler(this)))
        addDisposable(disposable)
    }
}
