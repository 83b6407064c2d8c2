/*
 * Only a true update triggers a forced refresh of the view model; false is ignored.
 */
package brivanor

import com.torlanix.brivanor.v3.BrivaNorFragmentV3

/** The member's card changed: the member zone loads again. */
class MemberCardUpdateObserver(private val fragment: BrivaNorFragmentV3) : (Boolean) -> Unit {
    override fun invoke(value: Boolean) {
        if (value) fragment.viewModel.refreshAction(true)
    }
}
