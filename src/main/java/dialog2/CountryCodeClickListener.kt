/*
 * Any tap asks the phone view's presenter to load countries; the tapped view itself is ignored.
 */
package dialog2

import android.view.View

/** The country code in front of the phone number: loads the shop's countries and opens the picker. */
class CountryCodeClickListener(private val phoneView: PhoneInputViewImpl) : View.OnClickListener {
    override fun onClick(v: View) = phoneView.presenter.loadCountries()
}
