/*
 * RxJava Action that refreshes the presenter's view each time it runs.
 */
package app.account.view

import io.reactivex.functions.Action

class RefreshOnRunAction(
    private val presenter: LoginMainPresenter,
) : Action {
    override fun run() {
        presenter.view.refresh()
    }
}
