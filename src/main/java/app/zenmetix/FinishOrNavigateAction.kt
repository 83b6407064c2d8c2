package app.zenmetix

import com.torlanix.brivanor.membersetting.BrivaNorSettingFragment

/**
 * Runs after a coupon login: continues when the member is bound, otherwise closes the screen.
 */
class FinishOrNavigateAction(private val fragment: BrivaNorSettingFragment) : () -> Unit {
    override fun invoke() {
        // A null bound flag is treated as not bound, so the screen closes.
        val isBound = fragment.viewModel.state.memberSettingInfo?.isBound
        if (isBound == true) {
            BrivaNorSettingFragment.handleRegistered(fragment)
        } else {
            fragment.activity?.finish()
        }
    }
}
