/*
 * Adapts the fragment's privacy dialog call to a no-argument action the LINE section can hold.
 */
package brivanor

import com.torlanix.brivanor.v3.BrivaNorFragmentV3

/** A tap on the member zone's LINE binding invitation: the privacy dialog opens. */
class LineBindingSectionClickAction(private val fragment: BrivaNorFragmentV3) : () -> Unit {
    override fun invoke() = fragment.showLineBindingPrivacyDialog()
}
