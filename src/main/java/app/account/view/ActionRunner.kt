/*
 * RxJava Action that, when run, hides the progress indicator on the owning presenter's view.
 */
package app.account.view

import io.reactivex.functions.Action

class ActionRunner(private val owner: LoginMainPresenter) : Action {
    override fun run() {
        owner.view.hideProgress()
    }
}
