/*
 * Wraps the member zone fragment so its rows' listeners can reach it and its context. Both context
 * getters go through requireContext, which throws while the fragment is detached.
 */
package app.brivanor.viewholder

import android.content.Context
import com.torlanix.brivanor.v3.BrivaNorFragmentV3

/** The member zone as the host of its rows' dialogs and listeners: its screen and the context they open from. */
class HostFragment(val fragment: BrivaNorFragmentV3) {
    val context: Context get() = fragment.requireContext()

    val hostContext: Context get() = context
}
