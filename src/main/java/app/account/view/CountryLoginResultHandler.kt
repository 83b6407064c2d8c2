package app.account.view

import androidx.core.content.edit
import com.torlanix.data.model.login.CountryProfile
import com.torlanix.data.model.login.LoginReturnCode
import g5.RxSubscribers

/**
 * Routes a country/phone login return code. A null ReturnCode or an unlisted code is ignored.
 */
class CountryLoginResultHandler(
    private val presenter: LoginMainPresenter,
    private val countryProfile: CountryProfile,
    private val token: String
) : Function1<LoginReturnCode, Unit> {
    override operator fun invoke(returnCode: LoginReturnCode) {
        returnCode.ReturnCode?.let { code ->
            when (code) {
                "API3001" -> {
                    presenter.run {
                        // The input values are read once, before the request, so edits made while
                        // it is in flight do not change what is sent.
                        val countryId = phoneNumberInputPresenter.getCountryCode()
                        // cellPhone is taken from the selected country id as written; the same
                        // value goes into the request and into MessageEvent.
                        val cellPhone = phoneNumberInputPresenter.getSelectedCountryId()
                        val aliasCode = phoneNumberInputPresenter.getSelectedAliasCode()
                        val memberId = phoneNumberInputPresenter.getPhoneNumber()
                        view.showProgress()
                        // Fetch a token first, then request the password reset with it
                        addDisposable(
                            repo.recaptchaClient.fetchToken()
                                .flatMap(
                                    DismissCallback(
                                        ResetPasswordRequestFunction(
                                            countryId = countryId,
                                            cellPhone = cellPhone,
                                            memberId = memberId,
                                            registerData = repo
                                        )
                                    )
                                )
                                .doFinally(
                                    RefreshOnRunAction(
                                        presenter = presenter
                                    )
                                )
                                .subscribeWith(
                                    RxSubscribers.subscriber(
                                        MessageEvent(
                                            presenter = presenter,
                                            countryId = countryId,
                                            aliasCode = aliasCode,
                                            cellPhone = cellPhone,
                                            memberId = memberId,
                                        )
                                    )
                                )
                        )
                    }
                }
                "API3023" -> {
                    presenter.run {
                        // API3023 and API3022 take the same path. Both pass token as aliasCode.
                        loginWithPhoneNumber(
                            selectedCountry = countryProfile,
                            cellPhone = token,
                            password = returnCode.Message
                        )
                    }
                }
                "API3022" -> {
                    presenter.run {
                        loginWithPhoneNumber(
                            selectedCountry = countryProfile,
                            cellPhone = token,
                            password = returnCode.Message
                        )
                    }
                }
                "API3021" -> {
                    // Passes the profile id, country code and alias code as separate arguments
                    // together with the token.
                    presenter.view.showDialog(
                        countryProfile.id,
                        countryProfile.countryCode,
                        countryProfile.aliasCode,
                        token
                    )
                }
                "API3155" -> {
                    presenter.run {
                        view.showEmailHint(
                            email = returnCode.Message
                        )
                    }
                }
                "API3025" -> {
                    presenter.run {
                        // edit from core-ktx applies asynchronously. The value is visible in
                        // memory at once, so the login below already reads false.
                        repo.memberHelper.preferences.edit {
                            putBoolean("com.login.member.should.check.member.present.after.login", false)
                        }
                        loginWithPhoneNumber(
                            selectedCountry = this@CountryLoginResultHandler.countryProfile,
                            cellPhone = token,
                            password = returnCode.Message
                        )
                    }
                }
                "API3029" -> {
                    presenter.run {
                        view.showEmailHint(
                            email = returnCode.Message
                        )
                    }
                }
            }
        }
    }
}
