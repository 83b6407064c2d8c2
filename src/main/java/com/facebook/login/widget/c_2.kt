/*
 * Forwards the country and number picked in the phone input straight to the login presenter, with
 * null as the third argument.
 */
package com.facebook.login.widget

import app.account.view.LoginMainPresenter
import com.torlanix.data.model.login.CountryProfile
import dialog2.PhoneNumberInputPresenter

/** Signs in with the phone number entered, in the country chosen. */
class c_2(private val presenter: LoginMainPresenter) : PhoneNumberInputPresenter.CountrySelectListener {
    override fun onCountrySelected(countryProfile: CountryProfile, phoneNumber: String) {
        presenter.loginWithPhoneNumber(countryProfile, phoneNumber, null)
    }
}
