/*
 * Wraps the presenter's country-list handler as a function value that receives a fetched response.
 */
package dialog2

import com.torlanix.data.model.login.GetCountryProfileListResponse

class CountryListLoadFunction(
    val presenter: PhoneNumberInputPresenter
) : (GetCountryProfileListResponse) -> Unit {
    override fun invoke(response: GetCountryProfileListResponse) {
        presenter.handleCountryListResponse(response)
    }
}
