/*
 * Maps a login return code for a country and phone number to the next login step. Depending on the
 * code, it starts a password reset, logs in with the phone number, shows a dialog or shows an
 * email hint. The password reset first fetches a token, then sends the request and handles the
 * result in MessageEvent. The presenter refreshes when the chain ends and owns the subscription. A
 * null code or an unlisted code changes nothing.
 */
package app.account.view

import androidx.core.content.edit
import com.torlanix.data.model.login.CountryProfile
import com.torlanix.data.model.login.LoginReturnCode
import g5.RxSubscribers

class CountryLoginResultHandler(
    private val presenter: LoginMainPresenter,
    private val countryProfile: CountryProfile,
    private val cellPhone: String
) : Function1<LoginReturnCode, Unit> {
    override operator fun invoke(returnCode: LoginReturnCode) {
        returnCode.ReturnCode?.let { code ->
            when (code) {
                "API3001" -> {
                    presenter.run {
                        // These four values are read once, before the asynchronous chain starts,
                        // so the request and MessageEvent use what was entered at the time of the
                        // call.
                        val countryCode = phoneNumberInputPresenter.getCountryCode()
                        // The selected country's profile id goes into the request and into
                        // MessageEvent.
                        val countryProfileId = phoneNumberInputPresenter.getSelectedCountryId()
                        val aliasCode = phoneNumberInputPresenter.getSelectedAliasCode()
                        val phoneNumber = phoneNumberInputPresenter.getPhoneNumber()
                        // Progress is shown before the chain runs and is left for the chain's own
                        // callbacks to handle.
                        view.showProgress()
                        // Fetch a token first, then request the password reset with it
                        addDisposable(
                            repo.recaptchaClient.fetchToken()
                                .flatMap(
                                    DismissCallback(
                                        ResetPasswordRequestFunction(
                                            countryCode = countryCode,
                                            countryProfileId = countryProfileId,
                                            phoneNumber = phoneNumber,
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
                                            countryCode = countryCode,
                                            aliasCode = aliasCode,
                                            countryProfileId = countryProfileId,
                                            phoneNumber = phoneNumber,
                                        )
                                    )
                                )
                        )
                    }
                }
                "API3023" -> {
                    presenter.run {
                        // API3023 and API3022 take the same path. Both pass the phone number and the message on.
                        loginWithPhoneNumber(
                            selectedCountry = countryProfile,
                            cellPhone = cellPhone,
                            noticeMessage = returnCode.Message
                        )
                    }
                }
                "API3022" -> {
                    presenter.run {
                        loginWithPhoneNumber(
                            selectedCountry = countryProfile,
                            cellPhone = cellPhone,
                            noticeMessage = returnCode.Message
                        )
                    }
                }
                "API3021" -> {
                    // Passes the profile id, country code and alias code as separate arguments
                    // together with the phone number.
                    presenter.view.showDialog(
                        countryProfile.id,
                        countryProfile.countryCode,
                        countryProfile.aliasCode,
                        cellPhone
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
                        // The androidx edit extension applies the change, setting this flag to
                        // false before the phone-number login starts.
                        repo.memberHelper.preferences.edit {
                            putBoolean("com.login.member.should.check.member.present.after.login", false)
                        }
                        // The qualified receiver picks this handler's own countryProfile inside
                        // the presenter's run scope.
                        loginWithPhoneNumber(
                            selectedCountry = this@CountryLoginResultHandler.countryProfile,
                            cellPhone = cellPhone,
                            noticeMessage = returnCode.Message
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
