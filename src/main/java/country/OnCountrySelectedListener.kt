/*
 * CountryPickerController calls onCountrySelected with the country of the tapped row.
 */
package country

import com.torlanix.data.model.login.CountryProfile

/** Told which country the member picked in the phone verification's country picker. */
interface OnCountrySelectedListener {
    fun onCountrySelected(countryProfile: CountryProfile)
}
