/*
 * Callers set the fields, then call commit, which either replaces the fragment in containerId or
 * pops the back stack.
 */
package transaction

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity

/** Puts fragment into containerId of an activity, or (PopStack) pops the back stack up to the entry tag. */
class FragmentTransactionBuilder {
    enum class Type { Replace, PopStack }

    var type = Type.Replace
    var fragment: Fragment? = null
    var containerId: Int = 0
    var tag: String? = null

    fun commit(activity: FragmentActivity) {
        // Flags of 0 pop the entries above the one named tag and keep that entry; a null tag pops
        // only the top entry.
        if (type == Type.PopStack) return activity.supportFragmentManager.popBackStack(tag, 0)
        // When fragment is null, nothing is committed.
        activity.supportFragmentManager.beginTransaction().replace(containerId, fragment ?: return, tag).commit()
    }
}
