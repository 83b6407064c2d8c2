/*
 * Keeps a MainActivity as a FragmentActivity and builds a MainScreenHelper whose helperActivity
 * comes from that same activity.
 */
package app.renrovex

import androidx.fragment.app.FragmentActivity
import app.prefs.ActivityUtils
import com.torlanix.MainActivity

class MainScreenHolder(
    activity: MainActivity,
) {
    val activity: FragmentActivity = activity
    val helper: MainScreenHelper = MainScreenHelper().also { helper ->
        helper.helperActivity = ActivityUtils.fromActivity(activity)
    }
}
