/*
 * Implementers receive the selected CountryProfile through one callback method.
 */
package aq

import com.torlanix.data.model.login.CountryProfile

/** Told which country the member picked in the country picker. */
interface OnCountrySelectedListener {
    fun onCountryClick(countryProfile: CountryProfile)
}
