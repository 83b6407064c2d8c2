/*
 * Observer for one piece of member zone data that re-renders the whole zone, but only while the
 * fragment has a view.
 */
package brivanor

import com.torlanix.brivanor.v3.BrivaNorFragmentV3

/** Shows the member zone again when one part of its data changes. */
open class BrivaNorRenderObserver<T>(private val fragment: BrivaNorFragmentV3) : (T) -> Unit {
    override fun invoke(value: T) {
        if (fragment.view != null) fragment.renderBrivaNor()
    }
}
