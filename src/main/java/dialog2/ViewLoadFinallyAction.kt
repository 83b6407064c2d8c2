/*
 * Finally action for the attach-time load that recomputes country selectability when the load
 * ends.
 */
package dialog2

import io.reactivex.functions.Action

class ViewLoadFinallyAction(val presenter: PhoneNumberInputPresenter) : Action {
    override fun run() {
        presenter.updateCountrySelectable()
    }
}
