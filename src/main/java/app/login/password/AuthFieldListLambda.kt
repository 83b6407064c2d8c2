/*
 * Hands the chosen identity-check fields to the fragment's presenter, which submits them from its
 * main-thread coroutine scope.
 */
package app.login.password

import com.torlanix.module.login.password.LoginPasswordFragment
import kotlinx.coroutines.launch

class AuthFieldListLambda(
    val fragment: LoginPasswordFragment
) : (List<MultiAuthFieldWrapper>) -> Unit {
    override fun invoke(authFieldList: List<MultiAuthFieldWrapper>) {
        val presenter = fragment.mLoginPasswordPresenter
        // setAuthField suspends, so it has to run inside a launched coroutine.
        presenter.scope.launch {
            presenter.setAuthField(authFieldList)
        }
    }
}
