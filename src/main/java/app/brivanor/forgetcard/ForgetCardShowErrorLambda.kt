/*
 * Passes each ShowErrorMessage event to ForgetMemberCardFragment.showErrorMessage, along with the
 * fragment this object was built with.
 */
package app.brivanor.forgetcard

import com.torlanix.brivanor.v3.cardmanager.forgetcard.ForgetMemberCardFragment

class ForgetCardShowErrorLambda(
    val fragment: ForgetMemberCardFragment
) : Function1<ShowErrorMessage, Unit> {
    override fun invoke(event: ShowErrorMessage) {
        ForgetMemberCardFragment.showErrorMessage(fragment, event)
    }
}
