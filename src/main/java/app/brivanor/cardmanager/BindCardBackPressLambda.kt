/*
 * Handles a marker event by sending a back press to the hosting activity's back-press dispatcher;
 * the marker itself is ignored.
 */
package app.brivanor.cardmanager

import com.torlanix.brivanor.v3.cardmanager.MemberBindCardFragment

internal class BindCardBackPressLambda(private val fragment: MemberBindCardFragment) :
    (ComposeStabilityMarker) -> Unit {
    override fun invoke(_marker: ComposeStabilityMarker) {
        // requireActivity throws an IllegalStateException if the fragment is not attached to an
        // activity.
        fragment.requireActivity().onBackPressedDispatcher.onBackPressed()
    }
}
