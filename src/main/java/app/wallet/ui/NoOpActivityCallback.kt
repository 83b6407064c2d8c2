/*
 * A callback that takes an activity and does nothing with it.
 */
package app.wallet.ui

import androidx.fragment.app.FragmentActivity

object NoOpActivityCallback : Function1<FragmentActivity, Unit> {
    override fun invoke(activity: FragmentActivity) {
    }
}
