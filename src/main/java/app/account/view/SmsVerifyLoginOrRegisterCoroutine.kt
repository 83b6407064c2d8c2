/*
 * Builds the network step as a lambda and hands it to CheckPhoneNumberCoroutine, which is invoked
 * at once. The step shows progress and fetches a recaptcha token. DismissCallback flat-maps that
 * token into the member status request, and CountryLoginResultHandler gets the answer.
 * ActionRunner runs however the stream ends (success, error or disposal), and the presenter keeps
 * the disposable.
 */
package app.account.view

import com.torlanix.data.model.login.CountryProfile
import com.torlanix.data.model.login.LoginReturnCode
import g5.RxSubscribers

/**
 * Phone sign-in: checks the number's format, then asks the shop whether the number is a member
 * (behind a reCAPTCHA token) and routes the answer through CountryLoginResultHandler. With a
 * message (a second pass after the shop asked to confirm), the check shows the message instead.
 */
suspend fun smsVerifyLoginOrRegisterCoroutine(
    logErrors: Boolean,
    selectedCountry: CountryProfile,
    cellPhone: String,
    thirdPartyToken: String?,
    presenter: LoginMainPresenter,
    noticeMessage: String?,
) {
    val repo = presenter.repo
    // When a notice message is given, no task is built and null goes to CheckPhoneNumberCoroutine.
    val task: (() -> Unit)? = if (noticeMessage != null) null else {
        {
            presenter.view.showProgress()
            // When thirdPartyToken is null, this install guid is sent in its place as well.
            val guid = repo.idManager.getGUID("com.torlanix.app.guid")
            presenter.addDisposable(
                repo.recaptchaClient.fetchToken()
                    .flatMap(DismissCallback(MemberRegisterStatusRequest(repo, guid, thirdPartyToken ?: guid, cellPhone)))
                    .doFinally(ActionRunner(presenter))
                    .subscribeWith(RxSubscribers.subscriber(CountryLoginResultHandler(presenter, selectedCountry, cellPhone))),
            )
        }
    }
    CheckPhoneNumberCoroutine(logErrors, presenter, selectedCountry, cellPhone, task, noticeMessage)()
}
