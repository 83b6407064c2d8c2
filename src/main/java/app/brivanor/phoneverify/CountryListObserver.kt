/*
 * Keeps the country-code picker in step with the loaded country list. It re-applies the
 * repository's selected country to the label, then shows the dropdown arrow with black text only
 * when there is more than one country.
 */
package app.brivanor.phoneverify

import android.view.View
import cms.R
import com.torlanix.data.model.login.CountryProfile

internal class CountryListObserver(
    private val phoneView: PhoneVerifyView,
) : (List<CountryProfile>) -> Unit {
    override fun invoke(countries: List<CountryProfile>) {
        val selected = phoneView.viewModelOf().repository.selectedCountry
        phoneView.applySelectedCountry(selected)
        val binding = phoneView.binding
        // With one country or none there is nothing to pick, so the arrow is hidden and the text
        // is dimmed, which matches the picker's own size check.
        if (countries.size > 1) {
            binding.countryCodeIconDown.visibility = View.VISIBLE
            binding.countryCode.setTextColor(
                phoneView.context.getColor(R.color.cms_color_black)
            )
        } else {
            binding.countryCodeIconDown.visibility = View.GONE
            binding.countryCode.setTextColor(
                phoneView.context.getColor(R.color.cms_color_black_40)
            )
        }
    }
}
