/*
 * Presenter contract for the phone-number screen: country loading and selection, the selected
 * country's codes, and forwarding of input and errors to an attached view.
 */
package dialog2

import com.torlanix.data.model.login.CountryProfile

interface PhoneInputPresenter {
    fun getPhoneNumber(): String

    fun getCountryCode(): String

    fun showErrorDialog(message: String)

    fun getSelectedCountry(): CountryProfile?

    fun attachView(view: LoginMessageHandler)

    /**
     * Locking is one-way in this contract, since no unlock method is declared.
     */
    fun lockCountrySelection()

    fun loadCountries()

    fun onCountryCodeClick()

    fun getSelectedCountryId(): Int

    fun setCountrySelectListener(listener: PhoneNumberInputPresenter.CountrySelectListener)

    fun selectCountry(countryProfile: CountryProfile)

    fun getCountryList(): List<CountryProfile>?

    fun getSelectedAliasCode(): String
}
