package transaction

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity

/** Puts fragment into containerId of an activity. */
class FragmentTransactionBuilder {
    var fragment: Fragment? = null
    var containerId: Int = 0

    fun commit(activity: FragmentActivity) {
        activity.supportFragmentManager.beginTransaction().replace(containerId, fragment ?: return).commit()
    }
}
