/*
 * Rx finally action that recomputes the presenter's country selectability once loading ends.
 */
package dialog2

import io.reactivex.functions.Action

class CountryLoadFinallyAction(val presenter: PhoneNumberInputPresenter) : Action {
    override fun run() {
        presenter.updateCountrySelectable()
    }
}
